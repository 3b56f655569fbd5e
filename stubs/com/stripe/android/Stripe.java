// Stand-in for the Stripe SDK (a payment service whose server can't be reached here; no served version fits).
// Checks the key and the card locally and makes a token with a fresh random id.
package com.stripe.android;

import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {
  public Stripe(String publishableKey) throws AuthenticationException {
    if (publishableKey == null || publishableKey.isEmpty()) {
      throw new AuthenticationException("No publishable key was given.");
    }
    if (publishableKey.startsWith("sk_")) {
      throw new AuthenticationException("A secret key can't be used to create tokens.");
    }
  }

  /**
   * Calls back at once on this thread and checks only for missing fields; Stripe's SDK sends the
   * card to its server and calls back later.
   */
  public void createToken(Card card, TokenCallback callback) {
    if (card.getNumber() == null) {
      callback.onError(new IllegalArgumentException("The card has no number."));
    } else if (card.getExpMonth() == null) {
      callback.onError(new IllegalArgumentException("The card has no expiry month."));
    } else if (card.getExpYear() == null) {
      callback.onError(new IllegalArgumentException("The card has no expiry year."));
    } else {
      callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "")));
    }
  }
}
