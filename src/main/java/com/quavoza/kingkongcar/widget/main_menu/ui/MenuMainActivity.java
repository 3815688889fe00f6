/*
 * Shows a grid of the user's menu entries followed by a "全部" entry that opens MenuManageActivity.
 * onCreate loads the menu JSON and keeps the entries marked shown. It stores them as the full
 * menu, seeds the user menu from them when none is stored or it is empty, and prunes user entries
 * that are no longer in the full menu. onResume rebuilds the grid from the stored user menu, so a
 * user menu that changed while the activity was paused appears on return.
 */
package com.quavoza.kingkongcar.widget.main_menu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.application.QuavoZaApplication;
import com.quavoza.kingkongcar.utils.AppUtil;
import com.quavoza.kingkongcar.widget.main_menu.adapter.IndexDataAdapter;
import com.quavoza.kingkongcar.widget.main_menu.entity.MenuEntity;
import com.quavoza.kingkongcar.widget.main_menu.widget.MyGridViewNoLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuMainActivity extends AppCompatActivity {
    private IndexDataAdapter adapter;
    private MyGridViewNoLine gridView;
    /**
     * Name passed to AppUtil.getJson to load the menu JSON.
     */
    private static final String fileName = "main_menu_list";   //菜单json文件名
    /**
     * JSON entries whose isShow is true, saved as the full menu under "menu_All".
     */
    private List<MenuEntity> indexDataAll = new ArrayList<>();
    private static QuavoZaApplication appContext;
    /**
     * Grid data: the stored user menu with a trailing "全部" entry; replaced in onResume.
     */
    private List<MenuEntity> indexDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_main);
        appContext = (QuavoZaApplication) getApplication();
        gridView = findViewById(R.id.gv_lanuch_start);
        gridView.setFocusable(false);

        List<MenuEntity> list;
        List<MenuEntity> reList;
        String json = AppUtil.getJson(this, fileName);
        list = (List<MenuEntity>) GsonUtils.fromLocalJson(json, new TypeToken<List<MenuEntity>>() {}.getType());
        // Entries with isShow false are dropped, so they never reach the full menu or a newly
        // seeded user menu.
        for (MenuEntity menuEntity : list) {
            if (menuEntity.isShow()) {
                indexDataAll.add(menuEntity);
            }
        }
        //将全部json菜单保存本地
        appContext.saveObject((Serializable) indexDataAll, "menu_All");
        //用户常用菜单为空，则将json菜单初始化为用户菜单
        reList = (List<MenuEntity>) appContext.readObject("menu_Users_10");
        // Seeds the user menu only when none is stored or it is empty; an existing user menu keeps
        // its own order and subset.
        if (reList == null || reList.size() == 0) {
            appContext.saveObject((Serializable) indexDataAll, "menu_Users_10");
        }
        //一开始用户菜单就是json菜单，后面有增减弹性
        indexDataList = (List<MenuEntity>) appContext.readObject("menu_Users_10");
        //校验json菜单和用户菜单，删除过期菜单
        List<MenuEntity> tempList = new ArrayList<>();
        // Stale entries are collected first and removed afterwards, so the list is not changed
        // while it is iterated. Membership uses MenuEntity equality.
        for (MenuEntity menuEntity : indexDataList) {
            if (!indexDataAll.contains(menuEntity)) {
                tempList.add(menuEntity);
            }
        }
        // Saves only when something was pruned: for example, a 5-entry user menu with 1 entry no
        // longer shown is stored back with 4.
        if (tempList.size() > 0) {
            indexDataList.removeAll(tempList);
            appContext.saveObject((Serializable) indexDataList, "menu_Users_10");
        }
        //添加“全部”入口
        MenuEntity it = new MenuEntity();
        it.setIco("icon_home_menu_all");
        it.setId("all");
        it.setTitle("全部");
        indexDataList.add(it);
        adapter = new IndexDataAdapter(this, indexDataList);
        gridView.setAdapter(adapter);
        Logger.e("MainActivity", json);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String title = indexDataList.get(position).getTitle();
                String id2 = indexDataList.get(position).getId();
                Logger.i(title + id2);
                // Only the "全部" entry starts MenuManageActivity; other items are just logged.
                if (id2.equals("all")) {
                    intent.setClass(MenuMainActivity.this, MenuManageActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate. The list is reread from storage,
        // so "全部" is appended once to a fresh list instead of a second time to the old one.
        indexDataList.clear();
        indexDataList = (List<MenuEntity>) appContext.readObject("menu_Users_10");
        MenuEntity it = new MenuEntity();
        it.setIco("icon_home_menu_all");
        it.setId("all");
        it.setTitle("全部");
        indexDataList.add(it);
        // A new adapter is needed because indexDataList now refers to a different list.
        adapter = new IndexDataAdapter(this, indexDataList);
        gridView.setAdapter(adapter);
    }
}
