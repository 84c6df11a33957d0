/*
 * Binds per-employee case statistics into rows, each holding one name and four labelled counts for
 * pending, assigned, ready and completed cases. Rows have no click handling, and the adapter shows
 * the list it was given, in that order, without filtering or sorting.
 */
package com.example.wular.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wular.R;
import com.example.wular.dataclass.ReportData;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    private ArrayList<ReportData> listdata;
    public ReportAdapter(ArrayList<ReportData> listdata) {
        this.listdata = listdata;
    }
    @Override
    public ReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ReportAdapter.ViewHolder holder, final int position) {
        // Each count is appended to a fixed uppercase label, e.g. a pending value of 4 shows as
        // "PENDING CASE  : 4".
        final ReportData myListData = listdata.get(position);
        holder.txt_empname.setText(myListData.getEmp_name());
        holder.txt_pending.setText("PENDING CASE  : "+myListData.getPending());
        holder.txt_assigncases.setText("ASSIGN CASE  : "+myListData.getTotal_assign_cases());
        holder.txt_readycases.setText("READY CASE  : "+myListData.getTotal_ready_cases());
        holder.txt_completecases.setText("COMPLETE CASE  : "+myListData.getTotal_complete_cases());

    }
    @Override
    public int getItemCount() {
        return listdata.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The five views are looked up once per holder, so binding only has to set their text.
         */
        public TextView txt_empname, txt_pending, txt_assigncases, txt_readycases, txt_completecases;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_empname = itemView.findViewById(R.id.txt_empname);
            txt_pending = itemView.findViewById(R.id.txt_pending);
            txt_assigncases = itemView.findViewById(R.id.txt_assigncases);
            txt_readycases = itemView.findViewById(R.id.txt_readycases);
            txt_completecases = itemView.findViewById(R.id.txt_completecases);

        }
    }
}
