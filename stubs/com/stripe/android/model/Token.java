// Stand-in for the Stripe SDK (a payment service whose server can't be reached here; no served version fits).
package com.stripe.android.model;

/**
 * Stripe's Token also carries its card, type, creation time and livemode flag.
 */
public class Token {
  private final String id;

  public Token(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
