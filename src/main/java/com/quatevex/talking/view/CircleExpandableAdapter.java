/*
 * Builds the rows of MySelfCircle's expandable post list directly from circle.circleGroups.
 * getGroupView fills a recycled header row per post, showing the owner's banner only on the first
 * post. It passes the post text to bindContent, which turns emoji markers into image spans and
 * folds long text. getChildrenCount and getChildView put a status row first when a post has a
 * status, then one comment row per member, or a single blank footer when members is null. Click
 * listeners created here carry the adapter and row positions back to the circle.
 */
package com.quatevex.talking.view;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.GroupInfo;
import com.quatevex.talking.tools.DateFormatter;
import com.quatevex.talking.tools.MyTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//动态条目适配器类
public class CircleExpandableAdapter extends BaseExpandableListAdapter {

	final MySelfCircle circle;
	// 当前组信息实体
	GroupInfo currentItem;
	/**
	 * Rebuilt on each bindContent call whose text holds a marker; kept as fields but only read
	 * within that call.
	 */
	private SpannableString spannable;
	private ImageSpan imageSpan;
	// 表情索引
	private List emojiIndices = new ArrayList();
	// 开始位置
	private List emojiStarts;
	// 当前名称
	private String currentName;

	public CircleExpandableAdapter(MySelfCircle context) {
		this.circle = context;
	}

	// 绑定内容
	private void bindContent(String text, MyTextView messageView,
			TextView contentText, int position) {
		// Empty text is shown as a single space.
		if (text.length() < 1) {
			text = " ";
		}
		if (text.contains("[em_")) {
			// split removes every "[em_<digits>]" marker, so joining the pieces gives the
			// marker-free text; e.g. "ab[em_1]cd[em_2]" gives "abcd".
			String[] groups = text.split("\\[em_[0-9]+?]");
			String newText = "";
			for (int i = 0; i < groups.length; i++) {
				newText += groups[i];
			}

			// Only emoji markers are matched. Inner text of 4 or 5 characters adds an index: the
			// digits after "em_" minus one, e.g. "[em_12]" gives 11.
			String regex = "\\[(em_[0-9]+?)]";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(text);
			int emojiCount = 0; // 表情数量
			while (matcher.find()) {
				char[] chars = matcher.group(1).toCharArray();
				if (chars.length == 4) {
					emojiIndices.add(Integer.parseInt(String.valueOf(chars[3])) - 1);
				}
				if (chars.length == 5) {
					emojiIndices.add(Integer.parseInt(String
							.valueOf(chars[3]) + String.valueOf(chars[4])) - 1);
				}
				emojiCount++;
			}
			// One space per matched marker is appended, so the span text is the marker-free text
			// followed by emojiCount spaces; e.g. "abcd" becomes "abcd  ".
			for (int i = 0; i < emojiCount; i++) {
				newText += " ";
			}
			// x is where the next search starts, y is the end of the last "[em_" found, and z
			// counts adjacent-marker steps. In the else branch, 6 characters are subtracted per
			// marker already recorded. Trace for "ab[em_1]cd[em_2]": first start 2 gives 2; the
			// next start is 10, 10-6=4 is not 6, size is 1, so it records 10-6=4, the offset just
			// after "cd" in "abcd".
			int x = 0;
			int y = 0;
			int z = 1;
			emojiStarts = new ArrayList();
			while (true) {
				int start = text.indexOf("[em_", x); // 返回此字符串中的第一个字符的索引
				if (start == -1) {
					break;
				} else if (start == 0) {
					emojiStarts.add(start);

				} else {
					if (start - y == 6) { // 两个相邻表情的情况
						emojiStarts.add(start - z * 6);
						z++;
					} else {
						int size = emojiStarts.size();
						emojiStarts.add(start - size * 6);
					}
				}
				int end = start + "[em_".length();
				x = end; // 下次检索开始的位置
				y = end;
			}

			spannable = new SpannableString(newText);
			// emojiStarts and emojiIndices are paired by list position, with one image span per
			// recorded start.
			for (int i = 0; i < emojiStarts.size(); i++) {
				int start = (Integer) emojiStarts.get(i);
				int index = (Integer) emojiIndices.get(i);
				int spanStart = start;
				if (start - y == 6) {
					spanStart = start - 6;
				}
				// The marker number minus one selects the drawable through getFaceResource.
				imageSpan = new ImageSpan(circle, getFaceResource(index));
				spannable.setSpan(imageSpan, spanStart, spanStart, 0);
				y = start;
			}

			// 48 characters is the fold limit. The row at circle.expandedPosition shows in full
			// with "收起", and other rows are cut to 48 plus "...". Joining with "..." yields a
			// plain String with no image spans.
			if (spannable.length() > 48) {
				if (circle.expandedPosition != position) {
					messageView.setMText(spannable.subSequence(0, 48) + "...");
					messageView.invalidate();
					contentText.setText("显示全部");
				} else {
					messageView.setMText(spannable);
					messageView.invalidate();
					contentText.setText("收起");
				}
				contentText.setVisibility(View.VISIBLE);
				// Emoji text gets ToggleItemListener, and plain text gets
				// ToggleItemRefreshListener below; both receive this adapter and the row position.
				contentText.setOnClickListener(new ToggleItemListener(this, position));
			} else {
				contentText.setVisibility(View.GONE);
				messageView.setMText(spannable);
			}
		} else {
			// Without markers, the same 48-character fold applies to the raw text.
			if (text.length() > 48) {
				if (circle.expandedPosition != position) {
					messageView.setMText(text.substring(0, 48) + "...");
					contentText.setText("显示全部");
				} else {
					messageView.setMText(text);
					contentText.setText("收起");
				}
				contentText.setVisibility(View.VISIBLE);
				contentText.setOnClickListener(new ToggleItemRefreshListener(
						this, position));
			} else {
				contentText.setVisibility(View.GONE);
				messageView.setMText(text);
			}
		}
	}

	/**
	 * Looks the index up in circle.faceResIds; an index outside that array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getFaceResource(int index) {
		return circle.faceResIds[index];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Rows are built straight from circle.circleGroups, so no child object or id is supplied.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		GroupInfo item = (GroupInfo) circle.circleGroups.get(groupPosition);
		int childSize = 0;
		List<GroupInfo> members = item.getMembers();
		if (members != null) {
			childSize = members.size();
		}
		String status = item.getStatus();
		// With a status, child 0 is the status row and comments shift down by one, so child n
		// shows members.get(n - 1).
		if (!TextUtils.isEmpty(status)) {
			if (childPosition == 0) {
				// Child rows are inflated fresh on every call; convertView is never reused here.
				convertView = View.inflate(circle
						.getApplicationContext(), R.layout.circle_status_row, null);

				TextView textView = (TextView) convertView
						.findViewById(R.id.circle_status_content);
				View divider = convertView.findViewById(R.id.icon_divider);
				View addItem = convertView.findViewById(R.id.add_item);
				View countItem = convertView.findViewById(R.id.comment_size);
				textView.setText(status);

				// Once comments exist, the count view replaces the divider and add item.
				if (childSize > 0) {
					divider.setVisibility(View.GONE);
					addItem.setVisibility(View.GONE);
					countItem.setVisibility(View.VISIBLE);
				} else {
					divider.setVisibility(View.VISIBLE);
					addItem.setVisibility(View.VISIBLE);
					countItem.setVisibility(View.GONE);
				}
			} else {
				convertView = View.inflate(circle
						.getApplicationContext(), R.layout.circle_child_row, null);

				// members is non-null here: when a status is set and members is null,
				// getChildrenCount returns 1, so only child 0 is requested.
				GroupInfo child = members.get(childPosition - 1);

				TextView textView = (TextView) convertView.findViewById(R.id.com_content);
				TextView nickName = (TextView) convertView.findViewById(R.id.com_name);
				View divider = convertView.findViewById(R.id.blank_divider);
				View blank = convertView.findViewById(R.id.blank_content);
				nickName.setText(child.getName() + ":");
				textView.setText(child.getDescription());

				// The last comment sits at childSize because of the status row; e.g. with 3
				// comments, child 3 shows the divider and spacer.
				if (childPosition == childSize) {
					divider.setVisibility(View.VISIBLE);
					blank.setVisibility(View.VISIBLE);
				} else {
					divider.setVisibility(View.GONE);
					blank.setVisibility(View.GONE);
				}
				convertView.setOnClickListener(new DeleteCommentListener(this,
						child, childPosition, groupPosition));
			}
		} else {
			// Without a status and with null members, the single child counted by getChildrenCount
			// is the blank footer.
			if (members == null) {
				convertView = View.inflate(circle.getApplicationContext(),
						R.layout.circle_blank_footer, null);
			} else {
				GroupInfo child = members.get(childPosition);
				convertView = View.inflate(circle
						.getApplicationContext(), R.layout.circle_child_row, null);

				TextView textView = (TextView) convertView.findViewById(R.id.com_content);
				TextView nickName = (TextView) convertView.findViewById(R.id.com_name);
				View divider = convertView.findViewById(R.id.blank_divider);
				View blank = convertView.findViewById(R.id.blank_content);

				nickName.setText(child.getName() + ":");
				textView.setText(child.getDescription());
				// With no status row, the last comment is at childSize - 1.
				if (childPosition == childSize - 1) {
					divider.setVisibility(View.VISIBLE);
					blank.setVisibility(View.VISIBLE);
				} else {
					divider.setVisibility(View.GONE);
					blank.setVisibility(View.GONE);
				}
				convertView.setOnClickListener(new DeleteCommentAtListener(
						this, child, childPosition, groupPosition));
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns comments + 1 with a status, 1 when members is null, or the comment count
		// otherwise; e.g. 2 comments plus a status gives 3, and an empty list with no status gives
		// 0.
		String status = ((GroupInfo) circle.circleGroups.get(groupPosition)).getStatus();
		List<GroupInfo> sourceItems = ((GroupInfo) circle.circleGroups
				.get(groupPosition)).getMembers();
		if (sourceItems != null && !TextUtils.isEmpty(status)) {
			return sourceItems.size() + 1;
		} else if (sourceItems == null) {
			return 1;
		} else {
			return sourceItems.size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return circle.circleGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The position is the group id, and hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 清空表情下标
		if (emojiIndices.size() > 0) {
			emojiIndices.clear();
		}
		// 定义持有者
		VoiceItemHolder holder;
		// A recycled row carries its VoiceItemHolder in its tag, so the views are not looked up
		// again.
		if (convertView != null) {
			// 获取holder
			holder = (VoiceItemHolder) convertView.getTag();
		} else {
			convertView = View.inflate(circle, R.layout.circle_list_item_row,
					null);
			holder = new VoiceItemHolder(this, convertView);
			// 将holder加载到缓存视图中
			convertView.setTag(holder);
		}

		currentItem = (GroupInfo) circle.circleGroups.get(groupPosition);
		currentName = ((GroupInfo) currentItem).getDescription();
		String picUrl = ((GroupInfo) currentItem).getIcon();
		int capacity = ((GroupInfo) currentItem).getMemberCount();

		String status = ((GroupInfo) circle.circleGroups.get(
				groupPosition)).getStatus();

		int childSize = 0;
		if (((GroupInfo) circle.circleGroups.get(groupPosition))
				.getMembers() != null) {
			childSize = ((GroupInfo) circle.circleGroups.get(
					groupPosition)).getMembers().size();
		}
		// Only the first group shows the owner banner with name, portrait, background bitmap and
		// crop-image click. Other rows hide those views, since a recycled row may have been the
		// first.
		if (groupPosition == 0) {
			holder.background.setVisibility(View.VISIBLE);
			holder.root.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.VISIBLE);
			holder.countText.setText(circle.myName);
			BaseActivity.largeImageLoader.display(holder.playImage, circle.portraitUrl);
			if (circle.background != null) {
				holder.avatarImage.setImageBitmap(circle.background);
			}
			holder.avatarImage.setOnClickListener(new CommentClickListener(this));
		} else {
			holder.background.setVisibility(View.GONE);
			holder.root.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
		}

		holder.nameText.setText(((GroupInfo) currentItem).getName());
		holder.timeText.setText(DateFormatter
				.format(((GroupInfo) currentItem).getOwner()));

		holder.durationText.setOnClickListener(new DeleteClickListener(this,
				groupPosition));

		// The header divider shows only when the post has neither comments nor a status.
		if (childSize > 0) {
			holder.divider.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(status)) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		BaseActivity.largeImageLoader.display(holder.voiceIcon,
				((GroupInfo) currentItem).getCode());
		bindContent(currentName, holder.messageText, holder.contentText,
				groupPosition);
		// deleteIcon shows the post picture from getIcon and opens it on tap; it is hidden
		// otherwise so a recycled row keeps no old picture.
		if (!TextUtils.isEmpty(picUrl)) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			BaseActivity.smallImageLoader.display(holder.deleteIcon, picUrl);
			holder.deleteIcon.setOnClickListener(new ShowPictureClickListener(this,
					picUrl));
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}
		// PopupClickListener gets the post's getMemberCount value and its position.
		holder.statusImage.setOnClickListener(new PopupClickListener(this,
				capacity, groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; taps reach the click listeners set on the child views.
		return false;
	}

}
