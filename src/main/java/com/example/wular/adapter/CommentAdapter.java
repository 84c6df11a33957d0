/*
 * Binds a list of comments into rows showing text, author and a day-first date, with a delete
 * button shown only to permitted users. The button deletes nothing itself: it hands the row's
 * comment to the listener set through setClickListener, and the host decides what happens.
 * Permission depends on the user id and role id given to the constructor.
 */
package com.example.wular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wular.Api.AppConstant;
import com.example.wular.R;
import com.example.wular.dataclass.CommentData;
import com.example.wular.interfce.OncomentItemClickListener;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private ArrayList<CommentData> listdata;
    private OncomentItemClickListener clickListener;

    /**
     * Can be set after construction; while no listener is set, delete taps are ignored.
     */
    public void setClickListener(OncomentItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;

    }
    private Context context;
    private String userid_user;
    private String userRoleID;

    /**
     * userid_user and userRoleID are compared with equals in onBindViewHolder, so neither may be
     * null.
     */
    public CommentAdapter(ArrayList<CommentData> listdata, Context context, String userid_user, String userRoleID) {
        this.listdata = listdata;
        this.context=context;
        this.userid_user=userid_user;
        this.userRoleID=userRoleID;
    }
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, final int position) {
        final CommentData myListData = listdata.get(position);
        holder.txt_comment.setText(myListData.getComment());
        holder.txt_empname.setText(myListData.getEmp_name());
        String date = AppConstant.changeDateformate(myListData.getDate());
        holder.txt_cmtdate.setText(date);

        // Role "1" sees delete on every comment; anyone else sees it only on comments whose emp_id
        // matches their own id. Every branch sets the visibility, so a recycled row never keeps
        // the previous row's button, and GONE frees the button's space.
        if (userRoleID.equals("1")){
            holder.btn_delete_cmt.setVisibility(View.VISIBLE);
        }
        else {
            if (userid_user.equals(myListData.getEmp_id())){
                holder.btn_delete_cmt.setVisibility(View.VISIBLE);
            }
            else {
                holder.btn_delete_cmt.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on each bind and captures this row's comment, so a tap reports
        // the item bound now rather than one from before recycling.
        holder.btn_delete_cmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(myListData);
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return listdata.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_comment,txt_empname,txt_cmtdate;
        public ImageButton btn_delete_cmt;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_comment = itemView.findViewById(R.id.txt_comment);
            txt_empname = itemView.findViewById(R.id.txt_empname);
            txt_cmtdate = itemView.findViewById(R.id.txt_cmtdate);
            btn_delete_cmt = itemView.findViewById(R.id.btn_delete_cmt);

        }
    }
}
