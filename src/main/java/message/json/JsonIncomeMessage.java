/*
 * Builds a message object from a JSONObject, keeping its msg_id and method strings. obtain hands
 * out the single pooled instance under poolLock, clearing the slot so no two callers receive the
 * same object, and refills it through update; with nothing pooled it constructs a new one. Every
 * key lookup goes through getString, so a null object reads as empty strings.
 */
package message.json;

import org.json.JSONObject;

public final class JsonIncomeMessage extends BaseMessage<JSONObject> {
   public static JsonIncomeMessage pooled;
   public static final Object poolLock = new Object();

   public JsonIncomeMessage(JSONObject data) {
      super(getString("msg_id", data), getString("method", data));
      getString("type", data);
      getString("room_id", data);
      getString("sender", data);
      this.update(data);
   }

   public static String getString(String key, JSONObject json) {
      String value;
      if (json != null) {
         // optString gives an empty string for a missing key and the text form of a non-string
         // value, e.g. 42 becomes "42".
         value = json.optString(key);
      } else {
         value = "";
      }

      return value;
   }

   // Reuses the pooled instance when one is available.
   public static JsonIncomeMessage obtain(JSONObject data) {
      synchronized (poolLock) {
         // Reading and clearing the slot inside one lock makes the hand-off atomic across threads.
         JsonIncomeMessage message = pooled;
         if (message != null) {
            pooled = null;
            message.update(data);
            return message;
         }
      }

      // A null argument becomes an empty JSONObject, so both fields end up as empty strings.
      return new JsonIncomeMessage(data == null ? new JSONObject() : data);
   }

   public final void update(JSONObject data) {
      // Both fields are overwritten on every call, so a reused instance keeps nothing from its
      // previous message.
      this.messageId = getString("msg_id", data);
      getString("type", data);
      getString("room_id", data);
      getString("sender", data);
      this.method = getString("method", data);
      if (data != null) {
         data.optString("msg_type");
      }

      if (data != null) {
         data.optInt("status_code");
      }

      if (data != null) {
         data.optJSONObject("data");
      }
   }

   @Override
   public String toString() {
      // Only method and id are printed, e.g. JsonIncomeMessage{method='join', id='7'}.
      return new StringBuilder("JsonIncomeMessage{method='").append(this.method).append("', id='").append(this.messageId).append("'}").toString();
   }
}
