/*
 * Shows one emoji category in a four-column grid and reports a tapped emoji to a registered
 * listener. onCreate reads the category code from the arguments that newInstance stores, builds
 * the adapter over the emojis list and starts the request, so the download can begin before the
 * view exists. EmojiListCallback later appends the results to that same list through getEmojis and
 * refreshes the adapter through getAdapter. onViewCreated only attaches the already built adapter.
 * A tap passes from the adapter through EmojiSelectAdapterListener to listener, which stays null
 * until setListener is called.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.adapter.LwpLayoutManager;
import com.valdario.launcher.model.EmojiType;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.EmojiItemDecoration;

import lib.base.BaseFragment;
import app.iconlist.adapter.EmojiAdapter;
import app.iconlist.request.ParamRequest;
import app.iconlist.request.EmojiResListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiFragment extends BaseFragment {

    public int typeCode;
    /**
     * The adapter is built on this list, and EmojiListCallback appends to it in place.
     */
    public List<EmojiType> emojis=new ArrayList<>();
    public EmojiAdapter emojiAdapter;

    public interface EmojiSelectListener{
        public void onEmojiSelected(EmojiType emoji);
    }
    /**
     * Null until setListener is called, and while it is null taps are dropped.
     */
    public EmojiSelectListener listener;

    // Accessors used by the listener and callback classes of this fragment
    public static EmojiSelectListener getListener(EmojiFragment fragment) {
        return fragment.listener;
    }

    public static List<EmojiType> getEmojis(EmojiFragment fragment) {
        return fragment.emojis;
    }

    public static EmojiAdapter getAdapter(EmojiFragment fragment) {
        return fragment.emojiAdapter;
    }

    public final void loadEmojis(){
        // A code of -1 sends no request, so the grid stays empty.
        if(typeCode==-1) return;
        ParamRequest request=new EmojiResListRequest();
        HashMap<String,String> params=new HashMap<>();
        // The code is sent as its decimal text, so 7 becomes "7".
        params.put("typeCode",typeCode+"");
        request.setParams(params);
        request.sendRequest(new EmojiListCallback(this));
    }

    public void notifyAdapter() {
        if(emojiAdapter!=null)
            emojiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment created without arguments, and this line would
        // then throw, so create it through newInstance, which stores the code under "id".
        typeCode=getArguments().getInt("id");

        // The adapter is made before the view so that the callback started by loadEmojis always
        // has an adapter to notify.
        emojiAdapter=new EmojiAdapter(getContext(),emojis);
        emojiAdapter.setListener(new EmojiSelectAdapterListener(this));
        loadEmojis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoji,container,false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        RecyclerView recyclerView=root.findViewById(R.id.emoji_rv);
        // Four columns per row.
        LwpLayoutManager layoutManager=new LwpLayoutManager(getContext(),4);
        EmojiItemDecoration decoration=new EmojiItemDecoration(getContext(),8,4);
        recyclerView.setAdapter(emojiAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
    }

    public static EmojiFragment newInstance(int id){
        EmojiFragment fragment=new EmojiFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the list reference only; the adapter built in onCreate keeps the list it was given.
     */
    public void setEmojis(List<EmojiType> emojis) {
        this.emojis=emojis;
    }

    public void setListener(EmojiSelectListener listener){
        this.listener=listener;
    }
}
