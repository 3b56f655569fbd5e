// Stand-in for the Stripe SDK (a payment service whose server can't be reached here; no served version fits).
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
  void onSuccess(Token token);

  void onError(Exception error);
}
