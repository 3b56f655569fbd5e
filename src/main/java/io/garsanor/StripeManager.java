/*
 * Turns card details from JavaScript into a Stripe token for the "StripeManager" module.
 * createTokenWithCard reads each field with parseParamString or parseParamInt and builds a Card
 * from them. It then resolves the promise with the token id or rejects it with the error.
 */
package io.garsanor;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class StripeManager extends ReactContextBaseJavaModule {

  public StripeManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "StripeManager";
  }

  @ReactMethod
  public void createTokenWithCard(ReadableMap params, final Promise promise) {
    String number = parseParamString(params, "number");
    String cvc = parseParamString(params, "cvc");
    String name = parseParamString(params, "name");
    String addressLine1 = parseParamString(params, "addressLine1");
    String addressLine2 = parseParamString(params, "addressLine2");
    String addressCity = parseParamString(params, "addressCity");
    String addressState = parseParamString(params, "addressState");
    String addressZip = parseParamString(params, "addressZip");
    String addressCountry = parseParamString(params, "addressCountry");
    String currency = parseParamString(params, "currency");
    // Month and year may arrive as numbers or numeric strings; anything else becomes null.
    Integer expMonth = parseParamInt(params, "expMonth");
    Integer expYear = parseParamInt(params, "expYear");

    Card card = new Card(
      number,
      expMonth,
      expYear,
      cvc,
      name,
      addressLine1,
      addressLine2,
      addressCity,
      addressState,
      addressZip,
      addressCountry,
      currency
    );

    try{
      // The publishable key comes from BuildConfig. An AuthenticationException from the
      // constructor rejects the promise directly, while errors from the token request reject it
      // through onError.
      Stripe s = new Stripe(BuildConfig.STRIPE_PUBLISHABLE_KEY);
      s.createToken(card, new TokenCallback() {
        @Override
        public void onSuccess(Token token) {
          promise.resolve(token.getId());
        }

        @Override
        public void onError(Exception error) {
          promise.reject(error);
        }
      });
    }catch (AuthenticationException error){
      promise.reject(error);
    }
  }

  /**
   * A missing key and an explicit null both give null; values of any other type are read with
   * getString.
   */
  private static String parseParamString(ReadableMap params, String key) {
    if (params.hasKey(key)) {
      switch (params.getType(key)) {
        case String:
          return params.getString(key);
        case Null:
          return null;
        default:
          return params.getString(key);
      }
    }
    return null;
  }

  private static Integer parseParamInt(ReadableMap params, String key) {
    if (params.hasKey(key)) {
      switch (params.getType(key)) {
        // JavaScript numbers are read with getInt.
        case Number:
          return params.getInt(key);
        // A string is parsed as an integer, e.g. "07" gives 7. An empty or unparseable string
        // falls through into the Null case and gives null.
        default:
          String value = parseParamString(params, key);
          if (value != null && !value.isEmpty()) {
            try {
              return Integer.parseInt(value);
            } catch (NumberFormatException ignored) {}
          }
        case Null:
          return null;
      }
    }
    return null;
  }


}
