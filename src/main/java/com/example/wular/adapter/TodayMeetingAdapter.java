/*
 * Shows meetings in a RecyclerView using the same row layout as the task list. Each row shows the
 * purpose, the name, the formatted add date and a Pending or Completed badge. The date turns red
 * when AppConstant.isDateCheck returns true. A tap opens TaskMeetingView for the meeting and
 * finishes the current screen.
 */
package com.example.wular.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wular.Api.AppConstant;
import com.example.wular.R;
import com.example.wular.TaskMeetingView;
import com.example.wular.dataclass.Meetingdata;

import java.util.ArrayList;

public class TodayMeetingAdapter extends RecyclerView.Adapter<TodayMeetingAdapter.ViewHolder> {


    /**
     * This is the caller's list as given; rows read it directly, with no copy and no filtering.
     */
    private ArrayList<Meetingdata> listdata;

    public TodayMeetingAdapter(ArrayList<Meetingdata> listdata, Context context) {
        this.listdata = listdata;
        this.context = context;
    }

    /**
     * Must be an Activity, because the click handler casts it to finish the screen.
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


        final Meetingdata myListData = listdata.get(position);

        // The row's title slot holds the purpose, and its employee slot holds the meeting's name.
        holder.txt_sitename.setText(myListData.getPurpose());
        holder.txt_employename.setText(myListData.getName());
        String date = AppConstant.changeDateformate(myListData.getAdd_date());
        holder.txt_deadlinedatefill.setText(date);

        // A null status throws. Only "P" and "C" set the badge; any other code keeps what the
        // recycled view showed before.
        String status = myListData.getStatus().trim();
        //  P=Pending C=Completed

        boolean datecheck = AppConstant.isDateCheck(myListData.getAdd_date());
        // Unlike TaskAdapter, the date check is not wrapped in try/catch here, so an exception
        // from it ends the bind.
        if (datecheck) {
            holder.txt_deadlinedatefill.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
        } else {
            holder.txt_deadlinedatefill.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
        }

        // Every meeting title gets the same teal background, whatever its status.
        holder.txt_sitename.setBackgroundColor(context.getResources().getColor(R.color.teal_700));
        if (status.equals("P")) {
            holder.btn_assign.setText("Pending");
            holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.
                    getResources().getColor(R.color.orange)));
        } else if (status.equals("C")) {
            holder.btn_assign.setText("Completed");
            holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.
                    getResources().getColor(R.color.green)));
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "open" extra is "main" here, where TaskAdapter sends "task". The id is the
                // meeting's id.
                Intent intent = new Intent(context, TaskMeetingView.class);
                intent.putExtra("actiontitle", "Wular-View Meeting");
                intent.putExtra("ID", myListData.getId());
                intent.putExtra("open", "main");
                // The Activity is finished after the new screen is launched, so the context must
                // be an Activity.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * rl_meeting is looked up but never used during binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout, rl_meeting;
        public TextView txt_sitename, txt_employename, txt_deadlinedatefill, btn_assign;

        public ViewHolder(View itemView) {
            super(itemView);
            this.relativeLayout = itemView.findViewById(R.id.rvmeetingtask);
            this.rl_meeting = itemView.findViewById(R.id.rl_meeting);
            this.txt_sitename = itemView.findViewById(R.id.txt_sitename);
            this.txt_employename = itemView.findViewById(R.id.txt_employename);
            this.txt_deadlinedatefill = itemView.findViewById(R.id.txt_deadlinedatefill);
            this.btn_assign = itemView.findViewById(R.id.btn_assign);
        }
    }

}
