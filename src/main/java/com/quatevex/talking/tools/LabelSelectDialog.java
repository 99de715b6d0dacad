/*
 * Shows a dialog with two lists for picking a label group and an optional child label, built from
 * a JSON array of label records. The choice is broadcast to one of three screens, chosen by
 * selectedIndex. The constructor fills the static labelNames and labelGroups, which all instances
 * share, and rebuilds them only when they look too small. show must be called with an Activity
 * before any click: it creates the dialog on first use and supplies the Activity used for
 * broadcasts. Picking a group loads its children into the other list. Confirming broadcasts
 * "group-child" as the msg extra, and cancelling broadcasts an empty msg.
 */
package com.quatevex.talking.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.MainActivity;
import com.quatevex.talking.TeacherFrgment;
import com.quatevex.talking.adapter.SelectableListAdapter;
import com.quatevex.talking.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class LabelSelectDialog
        implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Adapter over firstLabels, shown in labelListView. It holds the child names of the group
     * picked last.
     */
    private BaseAdapter firstAdapter;
    /**
     * Adapter over the static labelNames, shown in subLabelListView. Its selected index marks the
     * picked group, and -1 means none.
     */
    private SelectableListAdapter secondAdapter;
    private Dialog dialog;
    /**
     * One intent is reused for every broadcast; each send overwrites only its action and its msg
     * extra.
     */
    private Intent broadcastIntent;
    /**
     * Backing list of firstAdapter. updateFirstLabels replaces its contents in place, so the
     * adapter keeps the same list reference.
     */
    private List firstLabels;
    private JSONArray labelData;
    private ListView labelListView;
    private ListView subLabelListView;
    private Button okButton;
    private Button cancelButton;
    /**
     * firstLabel comes from labelNames and secondLabel from the text of a child row. show resets
     * both to empty.
     */
    private String firstLabel;
    private String secondLabel;
    /**
     * labelGroups entry i holds the children of labelNames entry i, so the two lists must stay the
     * same length and in the same order.
     */
    private static List labelGroups;
    private static List labelNames;
    private Activity activity;
    private final String askingAction = "asking_activity";

    private final String homeAction = "home_fragment_listview";

    private final String teacherAction = "eacher_tfrgment";
    /**
     * Chooses the broadcast target: 1 sends the home action, 2 the asking action and 3 the teacher
     * action. Any other value sends nothing.
     */
    private int selectedIndex;
    /**
     * Counts calls to show; only the first call builds the dialog.
     */
    private int showCount = 1;

    @SuppressLint("ShowToast")
    public void onClick(View view)
    {
        // initDialog bound okButton and cancelButton to these ids. Confirm clears the group
        // highlight before calling confirmSelection; cancel broadcasts an empty msg and then
        // closes the dialog.
        switch (view.getId())
        {
            case 2131034195:
                this.secondAdapter.setSelectedIndex(-1);
                confirmSelection();
                break;
            case 2131034194:
                broadcastSelection();
                this.secondAdapter.setSelectedIndex(-1);
                this.dialog.dismiss();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are told apart by the id of the clicked row view, not by the parent list, so the
        // two row layouts must keep distinct ids.
        switch (view.getId())
        {
            case 2131034269:
                view.setSelected(true);
                TextView textView = (TextView)view.findViewById(2131034270);
                // The text of a child row becomes secondLabel.
                this.secondLabel = textView.getText().toString();

                break;
            case 2131034196:
                // position indexes labelNames and labelGroups together. For example, position 0,
                // the leading "all" entry, loads group 0, which is empty.
                updateFirstLabels((List)labelGroups.get(position));
                this.secondAdapter.setSelectedIndex(position);
                this.secondAdapter.notifyDataSetChanged();
                this.firstLabel = ((String)labelNames.get(position));
                // A sub label picked under the previous group does not belong to this one.
                this.secondLabel = "";
        }
    }

    /**
     * Copies each element of the given group into firstLabels and then refreshes firstAdapter. An
     * empty group leaves the list empty.
     */
    private void updateFirstLabels(List labels)
    {
        this.firstLabels.clear();
        for (Iterator iterator = labels.iterator(); iterator.hasNext(); ) { Object o = iterator.next();
            this.firstLabels.add(o);
        }
        this.firstAdapter.notifyDataSetChanged();
    }

    private void sizeDialog(Activity activity)
    {
        // Integer division happens before multiplication. For example, a 1080x1920 screen gives a
        // 945x1600 dialog.
        int width = BaseActivity.screenWidth / 8 * 7;
        int height = BaseActivity.screenHeight / 6 * 5;
        this.dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        params.alpha = 1.0F;
        this.dialog.getWindow().setAttributes(params);
        this.dialog.show();
    }

    /**
     * Keeps the records for buildLabelGroups. The static lists are rebuilt only when labelGroups
     * is missing or has fewer than 5 entries, so later instances usually reuse the lists built
     * earlier.
     */
    public LabelSelectDialog(JSONArray jsonArray) {
        this.labelData = jsonArray;

        if (this.broadcastIntent == null) {
            this.broadcastIntent = new Intent();
        }
        // Must exist, and be empty, before buildLabelGroups below, which appends to it.
        if ((labelNames == null) || (labelNames.size() < 2) || (labelGroups == null) || (labelGroups.size() < 5)) {
            labelNames = new ArrayList();
        }
        if ((labelGroups == null) || (labelGroups.size() < 5))
            labelGroups = buildLabelGroups();
    }

    /**
     * Sends the action chosen by selectedIndex with an empty msg extra. This is the cancel-path
     * counterpart of the broadcast in confirmSelection.
     */
    public void broadcastSelection()
    {
        switch (getSelectedIndex())
        {
            case 1:
                this.broadcastIntent.setAction("home_fragment_listview");
                this.broadcastIntent.putExtra("msg", "");
                this.activity.sendBroadcast(this.broadcastIntent);
                break;
            case 2:
                this.broadcastIntent.setAction("asking_activity");
                this.broadcastIntent.putExtra("msg", "");
                this.activity.sendBroadcast(this.broadcastIntent);
                break;
            case 3:
                this.broadcastIntent.setAction("eacher_tfrgment");
                this.broadcastIntent.putExtra("msg", "");
                this.activity.sendBroadcast(this.broadcastIntent);
                break;
        }
    }

    public void setSelectedIndex(int index)
    {
        this.selectedIndex = index;
    }

    public void show(Activity activity)
    {
        // Both labels start empty on each show, so an earlier pick is not sent again.
        this.firstLabel = "";
        this.secondLabel = "";
        this.activity = activity;
        // Later calls reuse the dialog and adapters that were created with the first Activity.
        if (this.showCount == 1) {
            initDialog(activity);
        }
        sizeDialog(activity);
        this.showCount += 1;
    }

    public void confirmSelection() {
        // A group is required. Without one, only a prompt toast is shown and the dialog stays
        // open.
        if (TextUtils.isEmpty(this.firstLabel)) {
            BaseActivity.toaster.showToast("请选择语种，或点取消键");
        } else {
            if ((!TextUtils.isEmpty(this.firstLabel)) && (!TextUtils.isEmpty(this.secondLabel)) && (this.firstLabel != null) && (this.secondLabel != null))
            {
                BaseActivity.toaster.showToast(this.firstLabel + "  " + this.secondLabel);
                this.dialog.dismiss();
            } else if ((!TextUtils.isEmpty(this.firstLabel)) && (this.firstLabel != null)) {
                BaseActivity.toaster.showToast(this.firstLabel);
                this.dialog.dismiss();
            }
            // This runs whenever firstLabel is set. Both branches above dismiss the dialog first.
            // With no child picked, the msg ends in a bare dash, for example "X-".
            switch (getSelectedIndex())
            {
                case 1:
                    // The home list and its paging are reset before the broadcast; case 3 does the
                    // same for the teacher list.
                    MainActivity.homeFragment.dataList.clear();
                    MainActivity.homeFragment.pageNumber = 1;
                    this.broadcastIntent.setAction("home_fragment_listview");
                    this.broadcastIntent.putExtra("msg", this.firstLabel + "-" + this.secondLabel);
                    this.activity.sendBroadcast(this.broadcastIntent);
                    break;
                case 2:
                    this.broadcastIntent.setAction("asking_activity");
                    this.broadcastIntent.putExtra("msg", this.firstLabel + "-" + this.secondLabel);
                    this.activity.sendBroadcast(this.broadcastIntent);
                    break;
                case 3:
                    TeacherFrgment.pageNumber = 1;
                    MainActivity.teacherFragment.teachers.clear();
                    this.broadcastIntent.setAction("eacher_tfrgment");
                    this.broadcastIntent.putExtra("msg", this.firstLabel + "-" + this.secondLabel);
                    this.activity.sendBroadcast(this.broadcastIntent);
            }
        }
    }

    /**
     * Creates the dialog once, looks up its two lists and two buttons, and routes all their clicks
     * to this object. A call made when a dialog already exists does nothing.
     */
    public void initDialog(Activity activity) {
        if (this.dialog == null) {
            this.dialog = new Dialog(activity, 2131296258);
            this.dialog.setContentView(2130903052);

            this.labelListView = ((ListView)this.dialog.findViewById(2131034193));
            this.subLabelListView = ((ListView)this.dialog.findViewById(2131034192));
            this.okButton = ((Button)this.dialog.findViewById(2131034195));
            this.cancelButton = ((Button)this.dialog.findViewById(2131034194));

            this.okButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.labelListView.setOnItemClickListener(this);
            this.subLabelListView.setOnItemClickListener(this);
            this.subLabelListView.setSelected(false);
            this.labelListView.setSelected(false);

            // firstLabels must exist before TextListAdapter receives it, because updateFirstLabels
            // later fills this same list.
            if (this.firstLabels == null) {
                this.firstLabels = new ArrayList();
            }

            this.firstAdapter = new TextListAdapter(activity, this.firstLabels, 1);
            this.secondAdapter = new SelectableListAdapter(activity, labelNames);

            this.labelListView.setAdapter(this.firstAdapter);
            this.subLabelListView.setAdapter(this.secondAdapter);
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    // Groups label names by top-level label: index 0 is "all", index n holds the children of the n-th top-level label
    public List buildLabelGroups() {
        List groups = new ArrayList();

        // With no records, an empty list is returned and labelNames is left unchanged.
        if (this.labelData != null) {
            int labelSize = this.labelData.length();

            List topIds = new ArrayList();

            HashMap labelValues = new HashMap();
            try {
                int i = 0;
                // First pass: records whose PlabelId is 0 are roots, and their LabelId values are
                // collected. The PlabelId and LabelId values must be stored as Integer objects, as
                // the casts require.
                for (; i < labelSize; i++) {
                    JSONObject obj = this.labelData.getJSONObject(i);
                    Integer situ = (Integer)obj.get("PlabelId");
                    if (situ.intValue() == 0)
                        topIds.add((Integer)obj.get("LabelId"));
                }
                // Second pass: each record whose parent is a root is mapped from LabelId to
                // LabelName, and these become the groups. For example, records A(id 1, parent 0),
                // B(2, 1) and C(3, 2) produce the names [all, B] and the groups [[], [C]].
                for (i = 0; i < labelSize; i++) {
                    JSONObject obj = this.labelData.getJSONObject(i);

                    int situ = ((Integer)obj.get("PlabelId")).intValue();
                    Iterator iteratot = topIds.iterator();
                    while (iteratot.hasNext()) {
                        Integer indexInTop = (Integer)iteratot.next();
                        if (situ == indexInTop.intValue()) {
                            // A repeated LabelId keeps the last name seen, because HashMap.put
                            // replaces the earlier value.
                            labelValues.put((Integer)obj.get("LabelId"), (String)obj.get("LabelName"));
                        }
                    }

                }

                System.out.println();

                Set set = labelValues.keySet();
                Object[] arr = set.toArray();
                // Sorting the keys orders both labelNames and the groups by ascending LabelId,
                // which keeps the two lists aligned.
                Arrays.sort(arr);
                int arrSize = arr.length;
                // This leading entry pairs with the empty group 0 added below.
                labelNames.add("全部");
                for (i = 0; i < arrSize; i++) {
                    labelNames.add((String)labelValues.get((Integer)arr[i]));
                }

                System.out.println();

                groups.add(new ArrayList());

                for (int j = 0; j < arrSize; j++) {
                    groups.add(new ArrayList());
                }

                System.out.println();

                // Index 0 is skipped, leaving group 0 empty. Group n collects, in record order,
                // the names of the records whose PlabelId equals arr[n-1].
                for (int index = 0; index <= arrSize; index++) {
                    if (index > 0) {
                        int topId = ((Integer)arr[(index - 1)]).intValue();
                        List topGroup = (List)groups.get(index);

                        int k = 0;
                        while (k < labelSize) {
                            JSONObject obj = this.labelData.getJSONObject(k);
                            if (topId == ((Integer)obj.get("PlabelId")).intValue()) {
                                topGroup.add((String)obj.get("LabelName"));
                            }
                            k++;
                        }
                    }
                }

                System.out.println();

                labelValues.clear();
                topIds.clear();
                set.clear();
                System.gc();
            }
            catch (JSONException e) {
                // The same data would fail again, so the lists built so far are kept as they are.
                e.printStackTrace();
            }
        }

        return groups;
    }
}
