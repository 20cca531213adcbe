/*
 * Handles the emoji list response. It reads code, msg and result from the JSON envelope into a
 * ResponseModel. When success() holds, it parses result with Gson as a list of EmojiType, appends
 * that list to the owning fragment's emojis and refreshes its adapter.
 */
package app.home;

import com.google.gson.Gson;
import com.valdario.launcher.model.EmojiType;
import com.valdario.launcher.model.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class EmojiListCallback extends ResultHandler{

    public final EmojiFragment owner;
    public EmojiListCallback(EmojiFragment fragment){
        owner=fragment;
    }
    @Override
    public void onSuccess(String response) {
        Logger.debug("emoji list:"+response);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseModel.success()) {
            Gson gson=new Gson();

            Type type=new EmojiListTypeToken(this).getType();
            List<EmojiType> list=gson.fromJson(responseModel.result,type);
            // A null or empty list leaves the current emojis and the adapter untouched.
            if(list!=null&&list.size()>0){
                EmojiFragment.getEmojis(owner).addAll(list);
                // This needs the adapter, which EmojiFragment creates in onCreate before it sends
                // the request.
                EmojiFragment.getAdapter(owner).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
