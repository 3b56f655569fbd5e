// Stand-in for the Stripe SDK (a payment service whose server can't be reached here; no served version fits).
// Keeps the fields that the token check reads.
package com.stripe.android.model;

public class Card {
  private final String number;
  private final Integer expMonth;
  private final Integer expYear;

  /**
   * Drops cvc, name, address and currency; Stripe's Card keeps them and sends them with the token
   * request.
   */
  public Card(String number, Integer expMonth, Integer expYear, String cvc, String name, String addressLine1,
      String addressLine2, String addressCity, String addressState, String addressZip, String addressCountry,
      String currency) {
    this.number = number;
    this.expMonth = expMonth;
    this.expYear = expYear;
  }

  public String getNumber() {
    return number;
  }

  public Integer getExpMonth() {
    return expMonth;
  }

  public Integer getExpYear() {
    return expYear;
  }
}
