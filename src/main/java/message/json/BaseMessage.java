/*
 * Base holding a message's id and method name, both public and reassignable.
 */
package message.json;

public abstract class BaseMessage<T> {
   public String messageId;
   public String method;

   public BaseMessage(String id, String method) {
      this.messageId = id;
      this.method = method;
   }
}
