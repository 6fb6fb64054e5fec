/*
 * Lists entries from the bundled index.json asset in a ListView and opens PosterEditActivity when
 * any row is tapped. readJson runs in onCreate before the adapter is built, because the adapter
 * copies the list that readJson fills. The click handler reads from the same list, so its
 * positions match the adapter's rows.
 */
package com.welvato.diy.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.IndexBean;
import com.welvato.diy.model.bean.PosterListBean;
import com.welvato.diy.view.adapter.IndexAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView list_item;
    private List<IndexBean.ListBean> list;
    private IndexAdapter adapter;
    private ImageView imgs;
    private TextView txtDym;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        list_item = findViewById(R.id.list_item);
        txtDym = findViewById(R.id.txtDym);
        imgs = findViewById(R.id.imgs);
        list_item.setOnItemClickListener(this);
        readJson();
        // This copy compiles only because IndexBean.ListBean is a PosterListBean type. The adapter
        // gets its own list, so later changes to list do not reach it.
        adapter = new IndexAdapter(this, new ArrayList<PosterListBean>(list));
        list_item.setAdapter(adapter);


    }

    public void readJson() {
        InputStream is = null;
        try {
            is = getAssets().open("index.json");
            // The buffer is sized by available() and filled by a single read call. The bytes are
            // then decoded as UTF-8 and parsed by Gson into IndexBean.
            int size = is.available();
            byte[] bytes = new byte[size];
            is.read(bytes);
            String json = new String(bytes, "utf-8");
            Gson gson = new Gson();
            IndexBean indexBean = gson.fromJson(json, new TypeToken<IndexBean>() {
            }.getType());
            list = indexBean.getList();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row starts PosterEditActivity with an intent that carries no extras.
        IndexBean.ListBean bean = list.get(position);
        Intent intent = new Intent(this, PosterEditActivity.class);
        startActivity(intent);
    }


}
