/*
 * Lists tasks in a RecyclerView and lets the user narrow them with a text filter. Each row shows
 * the serial number with the subject, the employee, the formatted deadline and a status badge
 * coloured by status code. A tap opens TaskMeetingView for that task's id and finishes the current
 * screen. The filter searches a snapshot taken at construction and rewrites the shown list in
 * place, then redraws.
 */
package com.example.wular.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wular.Api.AppConstant;
import com.example.wular.R;
import com.example.wular.TaskMeetingView;
import com.example.wular.dataclass.Taskdata;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> implements Filterable {


    /**
     * This is the caller's own list, not a copy. It is what rows are drawn from, and
     * publishResults clears and refills it, so the caller sees filtered contents too.
     */
    private ArrayList<Taskdata> listdata;
    /**
     * Holds every task the filter can return, because listdata loses items while a filter is
     * active. Items added to listdata after construction are never searched.
     */
    private ArrayList<Taskdata> listdatafull;

    public TaskAdapter(ArrayList<Taskdata> listdata, Context context) {
        this.listdata = listdata;
        this.context = context;
        // The copy must be made here, before any filtering empties listdata.
        listdatafull = new ArrayList<>(listdata);

    }

    /**
     * Must be an Activity, because the row click casts it to Activity to call finish.
     */
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_meeting_task, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final Taskdata myListData = listdata.get(position);

        // For example, serial "3" and subject "Survey" give "3.Survey".
        holder.txt_sitename.setText(myListData.getSerialnumber() + "." + myListData.getSubject());
        holder.txt_employename.setText(myListData.getEmp_name());
        String date = AppConstant.changeDateformate(myListData.getDeadline());
        holder.txt_deadlinedatefill.setText(date);

        // The status is trimmed so padded codes still match. A null status throws here. A code
        // other than A, R, P or C leaves the badge with whatever text and tint the recycled view
        // last had.
        String status = myListData.getStatus().trim();
        //  A=asign R=ready P=Pending C=Complete

        if (status.equals("A")) {
            holder.btn_assign.setText("Asigned");
            holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.
                    getResources().getColor(R.color.teal_700)));
        } else if (status.equals("R")) {
            holder.btn_assign.setText("Ready");
            holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.
                    getResources().getColor(R.color.orange)));
        } else if (status.equals("P")) {
            holder.btn_assign.setText("Pending");
            holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.
                    getResources().getColor(R.color.red)));
        } else if (status.equals("C")) {
            holder.btn_assign.setText("Completed");
            holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.
                    getResources().getColor(R.color.green)));
        }

        // A failure in the deadline check is printed and the text colour is left unchanged. The
        // red colour is used when the check returns true.
        try {
            boolean datecheck = AppConstant.isDateCheck(myListData.getDeadline());
            if (datecheck) {
                holder.txt_deadlinedatefill.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
            } else {
                holder.txt_deadlinedatefill.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "open" extra is "task" here and "main" in TodayMeetingAdapter. The id sent
                // is the task's own id.
                Intent intent = new Intent(context, TaskMeetingView.class);
                intent.putExtra("actiontitle", "Wular-View Task");
                intent.putExtra("ID", myListData.getId());
                intent.putExtra("open", "task");
                // The new screen is started first, then this Activity is finished.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count drops while a filter is active.
        return listdata.size();
    }

    /**
     * Looks up the row views once from item_meeting_task so binding does not search for them
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout;
        public TextView txt_sitename, txt_employename, txt_deadlinedatefill, btn_assign;

        public ViewHolder(View itemView) {
            super(itemView);

            this.relativeLayout = itemView.findViewById(R.id.rvmeetingtask);
            this.txt_sitename = itemView.findViewById(R.id.txt_sitename);
            this.txt_employename = itemView.findViewById(R.id.txt_employename);
            this.txt_deadlinedatefill = itemView.findViewById(R.id.txt_deadlinedatefill);
            this.btn_assign = itemView.findViewById(R.id.btn_assign);
        }
    }

    //  ########################### Filter Code Start #############################

    @Override
    public Filter getFilter() {
        return taskFilter;
    }

    /**
     * Per Android's Filter contract, performFiltering runs on a worker thread and publishResults
     * runs on the UI thread.
     */
    private Filter taskFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(
                CharSequence constraint) {
            List<Taskdata> filteredList = new ArrayList<>();
            // A null or empty query restores every task from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(listdatafull);
            } else {
                // Matching is a case-insensitive substring test on employee name, subject or
                // cname. For example, " Ram " becomes "ram", which matches employee "Ramesh". A
                // null field in any task throws.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Taskdata item : listdatafull) {
                    if (item.getEmp_name().toLowerCase().contains(filterPattern) ||
                            item.getSubject().toLowerCase().contains(filterPattern) ||
                            item.getCname().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(
                CharSequence constraint,
                FilterResults results) {
            // The list is cleared and refilled in place rather than replaced, so the adapter and
            // the caller keep sharing one list object.
            listdata.clear();
            listdata.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    //  ########################### Filter Code END #############################

}
