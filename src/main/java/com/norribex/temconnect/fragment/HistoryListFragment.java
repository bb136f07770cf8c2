/*
 * Lists temperature readings in a swipeable list, where swiping a row reveals a delete button and
 * tapping a row's image opens it full screen with an option to save it to the gallery. notifyData
 * swaps in the caller's list and notifyAddData appends to the current one; both sort the result
 * and hand it to the adapter. Deleting asks the hosting DataListActivity to remove the record by
 * id, then drops the row locally. The full-screen dialog is created once in onInitView and
 * refilled on each showDialog call.
 */
package com.norribex.temconnect.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.DataListActivity;
import com.norribex.temconnect.adapter.HistoryListAdapter;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.tools.SortListUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class HistoryListFragment extends BaseFragment {

  private SwipeRecyclerView recyclerView;
  /**
   * Shared with the adapter and indexed by swipe-menu position, so its order must match the rows
   * shown; notifyData replaces it with the caller's own list object.
   */
  private List<TemDataBean> list = new ArrayList<>();
    private String devicetype;
  private HistoryListAdapter adapter;
  private ImageView image;
  private Dialog dialog;

  @Override
  public int setContentView() {

    return R.layout.fragment_history_list;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Re-sends the held list and device type to the adapter once the views exist; before any
    // notifyData call this is the initial empty list and a null device type.
    notifyData(list,devicetype);
  }

  @Override
  public void onInitView() {
    recyclerView = findViewById(R.id.recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

    DividerItemDecoration dividerItem = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
    dividerItem.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.divider_inset));
    recyclerView.addItemDecoration(dividerItem);
    recyclerView.setSwipeMenuCreator(swipeMenuCreator);
    recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
    // The adapter starts with the initial list; later lists reach it through setList in notifyData
    // and notifyAddData.
    adapter = new HistoryListAdapter(getActivity(),list);
    recyclerView.setAdapter(adapter);
    adapter.setItemClickListener(new HistoryListAdapter.ItemClickListener() {
      @Override
      public void showImage(String mImagUrl) {
        showDialog(mImagUrl);
      }
    });
    // Built once with the FullActivity style and stretched to fill the window; showDialog reuses
    // it for each image.
    dialog = new Dialog(getActivity(), R.style.FullActivity);
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.width= WindowManager.LayoutParams.MATCH_PARENT; // 宽度填满
    lp.height= WindowManager.LayoutParams.MATCH_PARENT; // 高度填满
    dialog.getWindow().setAttributes(lp);

  }

  /**
   * Reloads the dialog layout on each call, so the image and both listeners are bound fresh for
   * mImagUrl. Tapping the image dismisses the dialog; tapping the save icon loads the bitmap again
   * through Glide and passes it to saveImage once it is ready.
   */
  private void showDialog(String mImagUrl) {
    dialog.setContentView(R.layout.icon_save);
    image = dialog.findViewById(R.id.icon_show);
    ImageView icon_save = dialog.findViewById(R.id.icon_save);
    icon_save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Glide.with(getActivity())
          .asBitmap()
          .load(mImagUrl)
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
               saveImage(bitmap);
            }
          });
      }
    });
    Glide.with(getActivity()).load(mImagUrl).into(image);
    dialog.show();
    image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    }

  /**
   * Writes the bitmap as a quality-100 JPEG named from the current time in milliseconds into a
   * public external-storage folder named after the app_name string, creating the folder when
   * missing. A save at 1000 ms past the epoch gives JPEG_1000.jpg. If the folder can neither be
   * found nor created, nothing is written and no toast appears.
   */
  private void saveImage(Bitmap bitmap) {
    Random random = new Random();
    String imName = "JPEG_" + (new Date().getTime()) + ".jpg";
    File imagePath = new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)) + "");
    if (imagePath.exists() ||
      imagePath.mkdirs()) {
      File image = new File(imagePath, imName);
      String imageFilePath = image.getAbsolutePath();
      try {
        OutputStream imageOut = new FileOutputStream(image);
        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
        imageOut.close();
        // A failed write or compression adds nothing to the gallery and shows no toast.
        if (!compressed) {
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }
      // Let's add picture to the system gallery for you
      galleryAddPic(imageFilePath);
      Toast.makeText(getActivity(),R.string.save_succ,Toast.LENGTH_LONG).show();
    }
  }

  /**
   * 将图片更新到图库
   */
  private void galleryAddPic(String imgPath) {
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    File f = new File(imgPath);
    Uri contentUri = Uri.fromFile(f);
    mediaScanIntent.setData(contentUri);
    getActivity().sendBroadcast(mediaScanIntent);
  }

  private ImageView getImageView(String imgPath) {
    ImageView imageView = new ImageView(getActivity());
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageView.setLayoutParams(param);
    Glide.with(getActivity()).load(imgPath).into(imageView);
    return imageView;
  }


  /**
   * Adds one delete button to each row's right swipe menu, as tall as the row and margin_50 wide;
   * the left menu stays empty.
   */
  private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
      int width = getResources().getDimensionPixelSize(R.dimen.margin_50);

      // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
      // 2. 指定具体的高，比如80;
      // 3. WRAP_CONTENT，自身高度，不推荐;
      // 右侧添加删除按钮
      SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
        .setBackground(R.drawable.selector_red)
        .setText(getString(R.string.delete_phone_number))
        .setTextColor(Color.WHITE)
        .setWidth(width)
        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      rightMenu.addMenuItem(deleteItem);

      SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
        .setBackground(R.drawable.selector_green)
        .setText("添加")
        .setTextColor(Color.WHITE)
        .setWidth(width)
        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }
  };

  // 菜单点击监听。
  private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
    // Only right-side menu clicks act. The row's data id goes to the hosting activity, which must
    // be a DataListActivity or the cast throws; the row is then removed from list at the same
    // position and the whole adapter is refreshed. position is the row index, so it indexes list
    // directly.
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
      menuBridge.closeMenu();

      int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
      int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position；

      if(direction == SwipeRecyclerView.RIGHT_DIRECTION){
        DataListActivity dataListActivity = (DataListActivity) getActivity();
        List<Long> dataIds = new ArrayList<>();
        dataIds.add(list.get(position).getDataId());
        dataListActivity.deleteDatas(dataIds);
        list.remove(position);
        adapter.notifyDataSetChanged();
      }
    }
  };

  /**
   * Takes the caller's list itself as the shown list and sorts it in place, so the caller's list
   * is reordered too; the sort is given the field name time and the order desc.
   */
  public void notifyData(List<TemDataBean> list, String devicetype) {
    this.list = list;
    SortListUtil.sort(this.list,"time","desc");
    if (list == null) {
      return;
    }
    adapter.setList(this.list,devicetype);
    adapter.notifyDataSetChanged();
  }

  /**
   * Appends the new readings and re-sorts the whole list with the same arguments, so new rows are
   * placed among the old ones rather than left at the end.
   */
  public void notifyAddData(List<TemDataBean> list, String devicetype) {
    this.list.addAll(list);
    SortListUtil.sort(this.list,"time","desc");
    if (this.list == null) {
      return;
    }
    adapter.setList(this.list,devicetype);
    adapter.notifyDataSetChanged();
  }
}
