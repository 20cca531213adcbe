/*
 * Binds ParamRequest to the version check path, sent as a GET query.
 */
package app.iconlist.request;

public class VersionCheckRequest extends ParamRequest {

    public VersionCheckRequest() {
        super(ApiUrls.VERSION_CHECK);
    }
}
