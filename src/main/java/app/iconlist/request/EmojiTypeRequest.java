/*
 * Binds ParamRequest to the emoji types path, sent as a GET query.
 */
package app.iconlist.request;

public class EmojiTypeRequest extends ParamRequest {

    public EmojiTypeRequest() {
        super(ApiUrls.EMOJI_TYPES);
    }
}
