// Stand-in for the Stripe SDK (a payment service whose server can't be reached here; no served version fits).
package com.stripe.android.exception;

/**
 * Stripe's extends StripeException rather than Exception directly.
 */
public class AuthenticationException extends Exception {
  public AuthenticationException(String message) {
    super(message);
  }
}
