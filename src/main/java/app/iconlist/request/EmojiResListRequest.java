/*
 * Binds ParamRequest to the emoji list path, sent as a GET query.
 */
package app.iconlist.request;

public class EmojiResListRequest extends ParamRequest {

    public EmojiResListRequest() {
        super(ApiUrls.EMOJI_LIST);
    }
}
