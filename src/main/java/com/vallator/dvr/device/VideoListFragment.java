/*
 * Lists the video files found under AppContext.SHARE_VIDEO_PATH in a three-column grid. A tap
 * plays a video through VideoDetailsActivity, and several videos can be selected for deletion.
 * MediaAdapter2 works on the same browsers list, so reloads refill that list in place and then
 * notify the adapter. Selection lives in selectionMode and selectedFiles. Taps and EventBus events
 * carrying code or index 1 change it, and each change is announced as a SelectionChangedEvent. The
 * host must implement OnFragmentInteractionListener, and bus registration runs from onCreate to
 * onDetach.
 */
package com.vallator.dvr.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import app.dvr.request.FileManager;

import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.TitleBarFragment;
import com.vallator.dvr.adapter.MediaAdapter2;
import com.vallator.dvr.bean.CodeLabel;
import com.vallator.dvr.bean.IdTextPair;
import com.vallator.dvr.bean.IndexedText;
import com.vallator.dvr.bean.SelectEvent;
import com.vallator.dvr.bean.SelectionChangedEvent;
import com.vallator.dvr.uis.activity.VideoDetailsActivity;
import com.vallator.dvr.utils.FileUtils;
import com.vallator.haikanghuiyan.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends TitleBarFragment {
    /**
     * Bus code for this list. Handlers ignore every other code, including 0 used by
     * ImageListFragment.
     */
    private static final int VIDEO_TYPE = 1;
    private String firstParam;
    private String secondParam;
    /**
     * Set in onAttach and always set back to null in onDetach.
     */
    private OnFragmentInteractionListener listener;
    private RecyclerView recyclerView;
    /**
     * Allocated once in onCreate and only cleared or refilled after that, never replaced, because
     * the adapter keeps a reference to it.
     */
    private ArrayList<BaseBrowser> browsers;
    private MediaAdapter2 adapter;
    /**
     * Videos currently ticked, which are the targets of confirmDelete.
     */
    private ArrayList<FileBrowser> selectedFiles = new ArrayList<>();
    /**
     * Decides whether a tap opens the player or toggles a tick.
     */
    private boolean selectionMode = false;

    public VideoListFragment() {
    }

    /**
     * Ends any selection, then refills the shared list from disk. The final notify redraws the
     * grid because the adapter sees the refill only through that call.
     */
    private void reload() {
        selectionMode = false;
        selectedFiles.clear();
        browsers.clear();
        //本地数据加载视频列表信息
        FileManager.getInstance().appendFilesWithTitles(AppContext.SHARE_VIDEO_PATH,2,browsers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the tick box on each FileBrowser entry and leaves the current ticks as they are.
     */
    private void showSelectors() {
        for (BaseBrowser baseBrowser : browsers) {
            if (baseBrowser instanceof FileBrowser) {
                ((FileBrowser) baseBrowser).showSelector = true;
            }
        } adapter.notifyDataSetChanged();
    }

    /**
     * Hides the tick boxes and keeps each selector value.
     */
    private void hideSelectors() {
        for (BaseBrowser baseBrowser : browsers) {
            if (baseBrowser instanceof FileBrowser) {
                ((FileBrowser) baseBrowser).showSelector = false;
            }
        } adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface or attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was created through newInstance.
        if (this.getArguments() != null) {
            this.firstParam = this.getArguments().getString("param1");
            this.secondParam = this.getArguments().getString("param2");
        }

        // Must run before onCreateView, since initViews4 wraps this list in the adapter.
        this.initBrowsers();
        //step1 订阅事件
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dvr_fragment_video_list, parent, false);
        this.initViews4(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        //step2 取消订阅事件
        EventBus.getDefault().unregister(this);
    }

    //事件订阅与处理
    //清除选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClear(IdTextPair event) {
        // A clear event for code 1 drops the selection and reloads from disk.
        if (event.code == VIDEO_TYPE) {
            selectionMode = false;
            selectedFiles.clear();
            this.resetAndReload();
        }
    }

    //删除选择文件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(CodeLabel event) {
        // Deletion is only offered through the confirmation dialog.
        if (event.code == VIDEO_TYPE) {
            this.confirmDelete();
        }
    }

    //激活选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelect(SelectEvent event) {
        // Only selected == true turns on selection mode.
        if (event.code == VIDEO_TYPE) {
            if (event.selected) {
                selectionMode = true;
                showSelectors();
            }
        }
    }

    //全选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAll(IndexedText event) {
        // Ticks every video. The contains check stops already-ticked files from being added twice,
        // so 3 ticked out of 4 still ends with 4 entries.
        if (event.index == VIDEO_TYPE) {
            for (BaseBrowser baseBrowser : browsers) {
                if (baseBrowser instanceof FileBrowser) {
                    ((FileBrowser) baseBrowser).showSelector = true;
                    ((FileBrowser) baseBrowser).selector = true;
                    if (!selectedFiles.contains(baseBrowser)) {
                        selectedFiles.add((FileBrowser) baseBrowser);
                    }
                }
            }
            selectionMode = true;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        // Each resume reloads the file list and leaves no selection behind.
        super.onResume();
        //刷新资源
        this.reload();
    }

    private void initViews4(View view) {
        this.recyclerView = view.findViewById(R.id.rv_media);
        adapter = new MediaAdapter2(browsers, getActivity(), new MediaAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, FileBrowser data) {
                //正常操作
                if (!selectionMode) {
                    //自动处理的数据信息
                    int primeIndex = -1;
                    ArrayList<FileBrowser> buffer = new ArrayList<>();
                    for (BaseBrowser baseBrowser : browsers) {
                        if (baseBrowser instanceof FileBrowser) {
                            buffer.add((FileBrowser) baseBrowser);
                        }
                    }
                    //查找点击文件的位置
                    for (int i = 0; i < buffer.size(); i++) {
                        // Lookup compares filePath values. When nothing matches, -1 is passed as
                        // video_position.
                        if (buffer.get(i).filePath.equals(data.filePath)) {
                            primeIndex = i;
                            break;
                        }
                    }
                    Intent itl = new Intent(getActivity(), VideoDetailsActivity.class);
                    itl.putExtra("localMediaFileList", buffer);
                    itl.putExtra("video_position", primeIndex);
                    startActivity(itl);
                } else {
                    //选择模式的操作
                    data.selector = !data.selector;
                    adapter.notifyItemChanged(position);
                    //加入数组方便统一操作
                    if (data.selector) {
                        selectedFiles.add(data);
                    } else {
                        selectedFiles.remove(data);
                    }

                    //更新底部布局显示
                    if (selectedFiles.size() <= 0) {
                        selectionMode = false;
                        //全部清空，隐藏选择
                        hideSelectors();
                        //发送取消事件
                        EventBus.getDefault().post(new SelectionChangedEvent(VIDEO_TYPE, "", false));
                    } else {
                        //发送显示事件
                        EventBus.getDefault().post(new SelectionChangedEvent(VIDEO_TYPE, "", true));
                    }
                }
            }
        });
        //开启长按删除
        adapter.setOnItemLongClickListener(new MediaAdapter2.OnItemLongClickListener() {
            // A long press posts true, switches to selection mode, shows all tick boxes, and flips
            // the pressed item. A second long press on the same item unticks it.
            @Override
            public void onItemLongClick(View v, int position, FileBrowser data) {
                //发送显示事件
                EventBus.getDefault().post(new SelectionChangedEvent(VIDEO_TYPE, "", true));
                //处于选择状态
                selectionMode = true;
                //显示选择按键
                showSelectors();

                //本地操作开始
                data.selector = !data.selector;
                adapter.notifyItemChanged(position);
                //加入数组方便统一删除
                if (data.selector) {
                    selectedFiles.add(data);
                } else {
                    selectedFiles.remove(data);
                }
            }
        });

        // Passes this fragment's type code to the adapter before the layout manager and adapter
        // are attached.
        adapter.setMediaType(VIDEO_TYPE);

        // Three columns. View type 1 spans all three, and every other type spans one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型1占满一行，其余占一格
                if (adapter.getItemViewType(position) == 2) {
                    return 1;
                } else if (adapter.getItemViewType(position) == 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(adapter);
    }

    private void resetAndReload() {
        this.reload();
    }

    /**
     * Confirms before deleting. If the dialog is dismissed by tapping outside it, no event is
     * posted and the selection stays.
     */
    private void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(getString(R.string.dvr_xhf_delete_tips));
        alertDialogBuilder.setTitle(getString(R.string.dvr_prompt));
        alertDialogBuilder.setPositiveButton(getString(R.string.dvr_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        //本地操作删除文件
                        browsers.removeAll(selectedFiles);
                        // Deletes each selected file path from storage. The reload that follows
                        // lists only what remains.
                        for(FileBrowser fileBrowser:selectedFiles){
                            FileUtils.deleteFile(fileBrowser.filePath);
                        }
                        //失效
                        selectionMode = false;
                        //对数据进行重置
                        selectedFiles.clear();
                        //重新加载列表
                        resetAndReload();
                        //发送消息，隐藏删除键
                        EventBus.getDefault().post(new SelectionChangedEvent(VIDEO_TYPE, "", false));
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.dvr_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        // Cancel re-sends true only when files are still ticked.
                        if (selectedFiles.size() > 0) {
                            //发送消息
                            EventBus.getDefault().post(new SelectionChangedEvent(VIDEO_TYPE, "", true));

                        }
                    }
                });
        //设置点击空白处取消弹窗
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.create().show();
    }

    /**
     * Called once, from onCreate.
     */
    private void initBrowsers() {
        this.browsers = new ArrayList<>();
    }

    /**
     * Writes the two strings under "param1" and "param2", the keys onCreate reads back.
     */
    public static VideoListFragment newInstance(String param1, String param2) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the Uri to the host only while attached.
     */
    public void notifyUri(Uri uri) {
        if (this.listener != null) {
            this.listener.onUriPicked(uri);
        }

    }
}
