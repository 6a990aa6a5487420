/*
 * Shows a list of pictures followed by one extra trailing cell for adding more. Positions 0 to
 * size-1 are photos (view type 0) and position size is the picker (type 1), so there is one cell
 * more than there are pictures. Photos load through Glide, and their status overlay appears only
 * after enableFailureState has been called and that picture's state is FAIL. Clicks on both kinds
 * of cell go to one OnItemClickListener, which has to be set before the first click. The picker
 * collapses once the list reaches a limit of 20 minus the count given to the constructor.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.showimage.PictureModel;

import java.util.ArrayList;

/**
 * 图片展示区
 */
public class ShowImageAdapter extends RecyclerView.Adapter
{

    /**
     * Held by reference; setPictures and updatePictures replace it, and changes made to the passed
     * list appear after the next notify.
     */
    private ArrayList<PictureModel> pictures = new ArrayList<>();
    private OnItemClickListener listener;
    private Context context;
    /**
     * Number of pictures still allowed; the constructor sets it to 20 minus existCount.
     */
    private int maxCount = 0;
    /**
     * Turned on by enableFailureState and never turned off in this class.
     */
    private boolean failureVisible = false;
    /**
     * Read only by bindPickerName, which compares it with 6.
     */
    private int mode;
    
    /**
     * 构造
     */
    public ShowImageAdapter(ArrayList<PictureModel> pictures, Context context, int mode, int existCount)
    {
        this.pictures = pictures;
        this.context = context;
        this.mode = mode;
        // Example: existCount 5 gives maxCount 15, so the picker hides when the list holds 15
        // pictures.
        this.maxCount = 20 - existCount;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // Only the position just past the last picture is the picker; every other position is a
        // photo.
        return (position == pictures.size()) ? 1 : 0;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        RecyclerView.ViewHolder holder;
        View view;
        switch (type)
        {
            // Only types 0 and 1 are returned, so this branch handles the picker (type 1).
            default:
                view =
                    LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_picker_photo_student, parent, false);
                holder = new ImagePickerViewHolder(view);
                break;
            case 0:
                view =
                    LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_add_photo_student, parent, false);
                holder = new PhotoViewHolder(view);
                break;
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Works out the type again from the position, which agrees with the holder because both
        // use the same rule.
        switch (getItemViewType(position))
        {
            case 0:
                bindPhotoHolder(position, (PhotoViewHolder)holder);
                break;
            case 1:
                bindPickerHolder((ImagePickerViewHolder)holder);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定最后一格view的处理
     */
    private void bindPickerHolder(ImagePickerViewHolder holder)
    {
        setPickerClickListener(holder);
        
        // size > maxCount - 1 means size >= maxCount; with maxCount 15, 15 pictures hide the
        // picker and 14 show it.
        if (pictures.size() > maxCount - 1)
        {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.photoPicker.getLayoutParams();
            // Setting the height to 0 as well as GONE collapses the cell; the else branch sets
            // 85dp back because a recycled holder may come back with height 0.
            params.height = 0;
            holder.photoPicker.setLayoutParams(params);
            holder.photoPicker.setVisibility(View.GONE);
        }
        else
        {
        	holder.photoPicker.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.photoPicker.getLayoutParams();
            params.height = ScreenUtils.dpToPx(85.0F, context);
            holder.photoPicker.setLayoutParams(params);
            bindPickerName(holder);
        }
    }
    
    /**
     * 绑定picker的名字
     */
    private void bindPickerName(ImagePickerViewHolder holder)
    {
        // In other modes the label stays as the layout defines it.
        if(mode == 6)
        {
            holder.pickerNameView.setText("答题");
        }
    }

    /**
     * 数量
     */
    @Override
    public int getItemCount()
    {
        // The extra one is the trailing picker cell, so an empty list still shows the picker.
        return pictures.size() + 1;
    }

    /**
     * 绑定每个图像的view
     */
    private void bindPhotoHolder(int position, PhotoViewHolder holder)
    {
        PictureModel model = pictures.get(position);
        setPhotoClickListener(position, holder);
        
        // Without an explicit GONE here, a recycled holder could keep the overlay from a failed
        // picture it showed before.
        if (failureVisible && model.getState() == PictureModel.PictureUploadState.FAIL)
        {
            holder.statusLayer.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.statusLayer.setVisibility(View.GONE);
        }
        
        // The same drawable is used while loading and when loading fails.
        Glide.with(context)
            .load(model.getImagePath())
            .placeholder(R.drawable.school_icon)
            .error(R.drawable.school_icon)
            .crossFade()
            .into(holder.imageView);
    }

    /**
     * 设置图像click监听
     */
    private void setPhotoClickListener(final int position, PhotoViewHolder holder)
    {
        holder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the position captured at bind time and passes type 3 for a photo click.
                listener.onItemClick(position, 3);
            }
        });
    }

    /**
     * 设置图像picker的click监听
     */
    private void setPickerClickListener(ImagePickerViewHolder holder)
    {
        holder.photoPicker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes position -1 because the picker matches no picture, and type 4 for a
                // picker click.
                listener.onItemClick(-1, 4);
            }
        });
    }

    /**
     * 标记失败的视图为可见状态
     */
    public void enableFailureState()
    {
        failureVisible = true;
        // Refreshes everything so each visible photo checks its state again.
        notifyDataSetChanged();
    }
    
    /**
     * 设置图像,主动刷新
     */
    public void setPictures(ArrayList<PictureModel> pictures)
    {
        // A null list keeps the current one, but the adapter refreshes anyway.
        if (pictures != null)
        {
            this.pictures = pictures;
        }
        notifyDataSetChanged();
    }
    
    /**
     * 更新图像
     */
    public void updatePictures(ArrayList<PictureModel> pictures, int updatePosition)
    {
        if (pictures != null)
        {
            this.pictures = pictures;
        }
        // The second argument is an item count, so this rebinds that many items starting at
        // updatePosition.
        notifyItemRangeChanged(updatePosition, this.pictures.size());
    }

    /**
     * 设置选择监听
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * 图片click监听
     */
    interface OnItemClickListener
    {
        /**
         * position is a picture index, or -1 for the picker; type is 3 for a photo and 4 for the
         * picker.
         */
        void onItemClick(int position, int type);
    }

    /**
     * 图片选择view
     */
    public class ImagePickerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.container_view)
        RelativeLayout photoPicker;
        @BindView(R.id.picker_name)
        TextView pickerNameView;
        public ImagePickerViewHolder(View itemView)
        {
            super(itemView);
            // Fills the annotated fields from itemView; the bind methods depend on them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 图片view
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.photo)
        ImageView imageView;
        @BindView(R.id.status_layer)
        LinearLayout statusLayer;

        public PhotoViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
