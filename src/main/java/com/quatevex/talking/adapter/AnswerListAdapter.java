/*
 * Feeds a list screen with a header for one question, answer or topic, then a fixed answer row,
 * then one row per ProfileInfo. Which constructor is used decides which info object is set, and
 * mode (1, 2 or 3) must name the same one, since refreshHeader reads only that object. getView
 * inflates the header on first use and keeps its views in adapter fields, which refreshHeader and
 * bindHeaderView then fill; item rows keep their views in an AnswerHolder tag instead.
 */
package com.quatevex.talking.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.model.ProfileInfo;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.tools.DateFormatter;
import com.quatevex.talking.tools.UrlUtils;

import java.util.List;

/**
 * <p Description="列表适配器">
 */
public class AnswerListAdapter extends BaseAdapter {

    /**
     * View type for position 0; together with itemType it must stay in 0..getViewTypeCount()-1 for
     * ListView recycling.
     */
    final int headerType = 0;

    final int itemType = 1;

    private TextView dateView;

    private List items;

    /**
     * Compared with each ProfileInfo.getAge(); an equal value marks the row with the green "答："
     * label, any other value with the red "问：" label.
     */
    private int acceptedId;

    /**
     * Package-visible because the image click listeners use it to start BigPicturep.
     */
    Activity activity;

    /** RecordInfo **/
    private RecordInfo answerInfo;

    /** ProfileInfo **/
    private ProfileInfo currentItem;

    /** HomeInfo **/
    private HomeInfo questionInfo;

    /** DetailInfo **/
    private DetailInfo topicInfo;

    private String contentText;

    private String subtitle;

    private String detail;

    private String heading;

    String picturePath;

    /**
     * Selects the header source in refreshHeader: 1 uses questionInfo, 2 answerInfo, 3 topicInfo;
     * any other value leaves the header views as inflated.
     */
    private int mode;

    private int position;

    /**
     * Header views are kept here, not in a holder, and are set only when the header row is
     * inflated; a recycled header reuses the views already stored.
     */
    private TextView headerContentView;

    private TextView timeView;

    private TextView authorView;

    private ImageView headerImageView;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     * @param items
     *            items
     * @param acceptedId
     *            acceptedId
     */
    public AnswerListAdapter(Activity activity, List items, HomeInfo questionInfo,
            String contentText, String subtitle, String detail, String heading,
            String picturePath, int mode, int position, int acceptedId) {
        // Only questionInfo is set, so this constructor pairs with mode 1.
        this.activity = activity;
        this.items = items;
        this.acceptedId = acceptedId;
        this.questionInfo = questionInfo;
        this.contentText = contentText;
        this.subtitle = subtitle;
        this.detail = detail;
        this.heading = heading;
        this.picturePath = picturePath;
        this.mode = mode;
        this.position = position;
    }

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     * @param items
     *            items
     * @param acceptedId
     *            acceptedId
     */
    public AnswerListAdapter(Activity activity, List items, RecordInfo answerInfo,
            String contentText, String subtitle, String detail, String heading,
            String picturePath, int mode, int position, int acceptedId) {
        // Only answerInfo is set, so this constructor pairs with mode 2.
        this.activity = activity;
        this.items = items;
        this.acceptedId = acceptedId;
        this.answerInfo = answerInfo;
        this.contentText = contentText;
        this.subtitle = subtitle;
        this.detail = detail;
        this.heading = heading;
        this.picturePath = picturePath;
        this.mode = mode;
        this.position = position;
    }

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     * @param items
     *            items
     * @param acceptedId
     *            acceptedId
     */
    public AnswerListAdapter(Activity activity, List items, DetailInfo topicInfo,
            String contentText, String subtitle, String detail, String heading,
            String picturePath, int mode, int position, int acceptedId) {
        // Only topicInfo is set, so this constructor pairs with mode 3.
        this.activity = activity;
        this.items = items;
        this.acceptedId = acceptedId;
        this.topicInfo = topicInfo;
        this.contentText = contentText;
        this.subtitle = subtitle;
        this.detail = detail;
        this.heading = heading;
        this.picturePath = picturePath;
        this.mode = mode;
        this.position = position;
    }

    /**
     * 绑定head
     */
    private void bindHeaderView(String imagePath, String authorName, String content, String date,
            String remarkstr) {

        // The image is shown and made clickable only for a non-empty path that does not contain
        // "null"; otherwise its visibility and listener are left unchanged.
        if (!TextUtils.isEmpty(imagePath) && !imagePath.contains("null")) {
            headerImageView.setVisibility(View.VISIBLE);
            BaseActivity.imageLoader.display(headerImageView, imagePath);
            headerImageView.setOnClickListener(new HeaderImageClickListener(this, imagePath));
        }

        /** 姓名 **/
        authorView.setText(authorName);

        /** 文字内容 **/
        headerContentView.setText(content);

        /** 日期 **/
        dateView.setText(date);

        /** 时间 **/
        timeView.setText(DateFormatter.format(remarkstr));
    }

    /**
     * 刷新头部
     */
    public void refreshHeader() {
        // Needs the header views that getView sets when it inflates position 0, so it must not run
        // before the header has been created.
        switch (mode) {
        case 1:

            // Each mode passes different getters into the same slots; in mode 1 the author slot
            // gets getContentStrs, the date slot getHeaderPath and the time slot getQDate, which
            // bindHeaderView formats.
            String imagePath = questionInfo.getSrcPath();
            String questStr = questionInfo.getContentStrs();
            bindHeaderView(UrlUtils.buildImageUrl(imagePath), questStr, this.contentText,
                    questionInfo.getHeaderPath(), questionInfo.getQDate());
            break;
        case 2:
            String path = answerInfo.getSubtitle();
            bindHeaderView(UrlUtils.buildImageUrl(path), answerInfo.getTitle(), this.contentText,
                    answerInfo.getFooter(), answerInfo.getRemark());
            break;
        case 3:
            String colorhex = topicInfo.getColorHex();

            bindHeaderView(UrlUtils.buildImageUrl(colorhex), topicInfo.getCode(), this.contentText,
                    topicInfo.getDescription(), topicInfo.getLabel());

            break;
        default:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        // Two extra rows come before the items: the header at 0 and the fixed answer at 1. For
        // example, 3 items give 5 rows, and position 4 shows items.get(2).
        return items.size() + 2;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return 0;
    }

    public int getItemViewType(int position) {
        // Only position 0 is the header; the fixed row at 1 shares itemType with the list rows, so
        // both use the item_answer layout and an AnswerHolder.
        return position == 0 ? headerType : itemType;
    }

    public int getViewTypeCount() {
        return 2;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerHolder holder = null;
        int viewType = getItemViewType(position);

        // A recycled header needs no lookup because its views are already in the adapter fields; a
        // recycled item row brings its holder in the tag.
        if (convertView != null) {
            switch (viewType) {
            case headerType:
                break;
            case itemType:
                holder = (AnswerHolder) convertView.getTag();
                break;

            }

        } else {
            switch (viewType) {
            case headerType:
                convertView = View.inflate(activity, R.layout.list_header, null);
                authorView = (TextView) convertView.findViewById(R.id.l_author);
                headerContentView = (TextView) convertView.findViewById(R.id.l_text);
                dateView = (TextView) convertView.findViewById(R.id.l_date);
                timeView = (TextView) convertView.findViewById(R.id.l_time);
                headerImageView = (ImageView) convertView.findViewById(R.id.l_header_image);
                break;
            case itemType:
                convertView = View.inflate(activity, R.layout.item_answer, null);
                // The holder goes into the tag so the recycled branch above can get it back.
                holder = new AnswerHolder(this, convertView);
                convertView.setTag(holder);
                break;
            default:
                break;
            }
        }

        switch (viewType) {
        case headerType:
            refreshHeader();
            break;
        case itemType:
            // Position 1 is the fixed answer row built from the constructor strings; any higher
            // position maps to items.get(position - 2), so position 2 shows the first item.
            if (position != 1) {
                // items must hold ProfileInfo objects; the current one is also kept in
                // currentItem.
                currentItem = (ProfileInfo) items.get(position - 2);
                int id = currentItem.getAge();
                if (acceptedId == id) {
                    holder.typeLabel.setText("答：");
                    holder.typeLabel.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    holder.typeLabel.setText("问：");
                    holder.typeLabel.setTextColor(activity.getResources().getColor(R.color.red));
                }

                /** 文字内容 **/
                String contentText = currentItem.getFirstName();

                /** 底部文字 **/
                String bottomText = currentItem.getEmail();

                /** 底部时间 **/
                String bottomTimeText = currentItem.getLastName();

                /** 图片 **/
                String imagePath = currentItem.getPhone();

                // Visibility is set in both branches because a recycled row may still show the
                // previous row's image.
                if (!TextUtils.isEmpty(imagePath)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    BaseActivity.imageLoader.display(holder.imageView, UrlUtils.buildImageUrl(imagePath));
                    // The listener gets the raw path while the image loader gets the URL built
                    // from it.
                    holder.imageView.setOnClickListener(new AnswerImageClickListener(this,
                            imagePath));
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }

                holder.questionText.setText(contentText);

                holder.detailText.setText(bottomText);

                // getLastName is passed through DateFormatter, while the fixed row below shows
                // detail unformatted.
                holder.timeText.setText(DateFormatter.format(bottomTimeText));
            } else {
                holder.typeLabel.setText("答：");
                holder.typeLabel.setTextColor(activity.getResources().getColor(R.color.green));

                if (!TextUtils.isEmpty(this.picturePath)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    BaseActivity.imageLoader.display(holder.imageView,
                            UrlUtils.buildImageUrl(this.picturePath));
                    holder.imageView.setOnClickListener(new PicturePathClickListener(this));
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }

                // heading fills the question line, subtitle the detail line and detail the time
                // line.
                holder.questionText.setText(this.heading);

                holder.detailText.setText(this.subtitle);

                holder.timeText.setText(this.detail);
            }
            break;
        default:
            break;
        }

        return convertView;
    }

}
