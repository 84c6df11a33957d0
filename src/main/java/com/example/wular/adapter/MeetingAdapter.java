/*
 * Lists meetings with a numbered purpose, a name, a day-first date and a status badge, supports
 * text search through getFilter, and opens a meeting's detail screen on tap. The constructor
 * snapshots the starting list into listdatafull; each search scans that snapshot and then refills
 * listdata. listdata is the very list the caller passed in, not a copy, so the caller's list
 * changes with each search.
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
import com.example.wular.dataclass.Meetingdata;

import java.util.ArrayList;
import java.util.List;

public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.ViewHolder> implements Filterable {

        private ArrayList<Meetingdata> listdata;
        private ArrayList<Meetingdata> listdatafull;

        /**
         * The copy must be taken here, before any filtering, because publishResults clears
         * listdata; without it the unfiltered meetings would be lost after the first search.
         */
        public MeetingAdapter(ArrayList<Meetingdata> listdata, Context context) {
            this.listdata = listdata;
            this.context=context;
            listdatafull = new ArrayList<>(listdata);

        }
        private Context context;

        @Override
        public MeetingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.item_meeting_task, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MeetingAdapter.ViewHolder holder, final int position) {
            final Meetingdata myListData = listdata.get(position);
            // The serial number comes first, e.g. serial 3 with purpose Review shows as
            // "3.Review".
            holder.txt_sitename.setText(myListData.getSerialnumber()+"."+myListData.getPurpose());
            holder.txt_employename.setText(myListData.getName());
            String date = AppConstant.changeDateformate(myListData.getAdd_date());
            holder.txt_deadlinedatefill.setText(date);

            // Trimming first lets a status such as "P " still match P.
            String status=myListData.getStatus().trim();
            // A meeting dated today gets a red date and any other date black; both branches set a
            // color, so a recycled row does not keep the previous row's red.
            boolean datecheck=AppConstant.isDateCheck(myListData.getAdd_date());
            if (datecheck){
                holder.txt_deadlinedatefill.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
            }
            else {
                holder.txt_deadlinedatefill.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
            }

            holder.txt_sitename.setBackgroundColor(context.getResources().getColor(R.color.meetingboxcolor));
            // P maps to an orange Pending badge and C to a green Completed one.
            if(status.equals("P")){
                holder.btn_assign.setText("Pending");
                holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.orange)));
            }
            else if(status.equals("C")){
                holder.btn_assign.setText("Completed");
                holder.btn_assign.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.green)));
            }
            // Opens TaskMeetingView with the meeting's ID, a title and open set to meeting, then
            // finishes the current screen; the cast requires context to be an Activity.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, TaskMeetingView.class);
                    intent.putExtra("actiontitle","Wular-View Meeting");
                    intent.putExtra("ID",myListData.getId());
                    intent.putExtra("open","meeting");
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });

        }
        @Override
        public int getItemCount() {
            return listdata.size();
        }

        @Override
        public Filter getFilter() {
            return meetingFilter;
        }

        private Filter meetingFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Meetingdata> filteredList = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(listdatafull);
                } else {
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (Meetingdata item : listdatafull) {
                        if (item.getName().toLowerCase().contains(filterPattern) || item.getPurpose().toLowerCase().contains(filterPattern) || item.getStatusname().toLowerCase().contains(filterPattern) || item.getAdd_date().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                listdata.clear();
                listdata.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout relativeLayout ;
            public TextView txt_sitename;
            public TextView txt_employename;
            public TextView txt_deadlinedatefill;
            public TextView btn_assign;

            public ViewHolder(View itemView) {
                super(itemView);
                relativeLayout = itemView.findViewById(R.id.rvmeetingtask) ;
                txt_sitename = itemView.findViewById(R.id.txt_sitename);
                txt_employename = itemView.findViewById(R.id.txt_employename);
                txt_deadlinedatefill = itemView.findViewById(R.id.txt_deadlinedatefill);
                btn_assign = itemView.findViewById(R.id.btn_assign);

            }
        }
}
