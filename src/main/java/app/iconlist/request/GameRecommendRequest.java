/*
 * Binds ParamRequest to the game recommend path, sent as a GET query.
 */
package app.iconlist.request;

public class GameRecommendRequest extends ParamRequest {

    public GameRecommendRequest() {
        super(ApiUrls.GAME_RECOMMEND);
    }
}
