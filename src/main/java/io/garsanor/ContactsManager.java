/*
 * Lets JavaScript open the system insert-contact screen, prefilled from a map, through the module
 * named "RNContacts". addNew builds an insert intent from the map's name, phone and email keys and
 * starts it from the application context. It then reports the outcome through the callback.
 */
package io.garsanor;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class ContactsManager extends ReactContextBaseJavaModule {

  public ContactsManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNContacts";
  }

  @ReactMethod
  public void addNew(ReadableMap contact, Callback callback) {
    Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
    contactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
    // NEW_TASK is needed because the activity is started from the application context rather than
    // from an Activity.
    contactIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    // Asks the contacts editor to close after saving instead of staying open.
    contactIntent.putExtra("finishActivityOnSaveCompleted", true);

    // Present name parts are joined with single spaces, e.g. first "Ana" and last "Ruiz" give "Ana
    // Ruiz". With no name keys, the name extra is an empty string.
    String name = "";
    if(contact.hasKey("first_name")){
      if(name.length() > 0){
        name += " ";
      }
      name += contact.getString("first_name");
    }
    if(contact.hasKey("middle_name")){
      if(name.length() > 0){
        name += " ";
      }
      name += contact.getString("middle_name");
    }
    if(contact.hasKey("last_name")){
      if(name.length() > 0){
        name += " ";
      }
      name += contact.getString("last_name");
    }
    contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, name);
    // All four phone keys write the same PHONE and PHONE_TYPE extras, so when several are present
    // a later one replaces an earlier one. main_phone wins over work, mobile and home.
    if(contact.hasKey("home_phone")) {
      contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getString("home_phone")).putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
    }
    if(contact.hasKey("mobile_phone")) {
      contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getString("mobile_phone")).putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
    }
    if(contact.hasKey("work_phone")) {
      contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getString("work_phone")).putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
    }
    if(contact.hasKey("main_phone")) {
      contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getString("main_phone")).putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
    }
    // Emails follow the same rule, with work_email replacing home_email.
    if(contact.hasKey("home_email")) {
      contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getString("home_email")).putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME);
    }
    if(contact.hasKey("work_email")) {
      contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getString("work_email")).putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
    }

    Context ctx = getReactApplicationContext();
    try{
      ctx.startActivity(contactIntent);
      // Success is signalled with no arguments; if the activity fails to start, the exception text
      // is passed as the only argument.
      callback.invoke();
    }catch (Exception e){
      callback.invoke(e.toString());
    }
  }

}
