/*
 * Shows employees as checkable cards and keeps the picked ids and names in two lists, writing both
 * to shared preferences under emp_id and emp_name after every change. A comma-separated string of
 * names given to the constructor preselects matching employees as their rows are bound. The stored
 * values are comma-plus-space strings, so ids 5 and 9 are stored as "5, 9".
 */
package com.example.wular.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wular.Api.ApplicationConstant;
import com.example.wular.R;
import com.example.wular.dataclass.employeeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmplessViewListAdapter extends RecyclerView.Adapter<EmplessViewListAdapter.MyViewHolder> {

    String selected_emp;
    Dialog dialog;
    private ArrayList<employeeData> employee_list;
    private Context mContext;
    /**
     * userId and userName are added to and removed from together on every selection change, and
     * are written out together.
     */
    private ArrayList<String> userId=new ArrayList<>();
    private ArrayList<String> userName=new ArrayList<>();


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  name;

        LinearLayout li_emp_name;
        CardView idCardView;
        CheckBox employe_checkbox;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            li_emp_name = view.findViewById(R.id.li_emp_name);
            idCardView = view.findViewById(R.id.idCardView);
            employe_checkbox =  view.findViewById(R.id.employe_checkbox);

        }
    }


    /**
     * selected_emp must not be null; an empty string means nothing is preselected.
     */
    public EmplessViewListAdapter(ArrayList<employeeData> employee_list, Context mContext,Dialog dialog, String selected_emp) {
        this.employee_list = employee_list;
        this.mContext = mContext;
        this.selected_emp=selected_emp;
        this.dialog=dialog;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_empless_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final employeeData employee = employee_list.get(position);
        holder.name.setText(""+employee.getName().toString());

        SharedPreferences prefs = mContext.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The split tolerates spaces around commas, so "A , B" yields A and B; preselection
        // matches by name, not by id.
        if(!selected_emp.equals("")){
            List<String> items = Arrays.asList(selected_emp.split("\\s*,\\s*"));
            for(int i=0;i<items.size();i++){
                // A row that is scrolled away and bound again is already in the selection.
                if(items.get(i).equals(employee.getName()) && !userId.contains(employee.getId())){
                    userId.add(employee.getId());
                    userName.add(employee.getName());
                    // ArrayList.toString gives "[5, 9]"; the substring drops the brackets to store
                    // "5, 9", and an empty list "[]" stores an empty string. commit writes
                    // synchronously.
                    editor.putString("emp_id", userId.toString().substring(1,userId.toString().length()-1));
                    editor.putString("emp_name", userName.toString().substring(1,userName.toString().length()-1));
                    editor.commit();
                }
            }
        }
        // A recycled row shows the selection of the employee that it is bound to now.
        holder.employe_checkbox.setChecked(userId.contains(employee.getId()));

        holder.idCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkbox state decides the toggle: checked removes this employee's id and
                // name, unchecked adds them, and both lists are then written back so the
                // preferences follow the on-screen selection.
                if(holder.employe_checkbox.isChecked()){
                    userId.remove(employee.getId());
                    userName.remove(employee.getName());
                    holder.employe_checkbox.setChecked(false);
                    editor.putString("emp_id", userId.toString().substring(1,userId.toString().length()-1));
                    editor.putString("emp_name", userName.toString().substring(1,userName.toString().length()-1));
                    editor.commit();
                    Log.e("Sele",userName.toString());
                }else{

                    userId.add(employee.getId());
                    userName.add(employee.getName());
                    holder.employe_checkbox.setChecked(true);
                    editor.putString("emp_id", userId.toString().substring(1,userId.toString().length()-1));
                    editor.putString("emp_name", userName.toString().substring(1,userName.toString().length()-1));
                    editor.commit();
                    Log.e("Sele",userName.toString());
                }

            }
        });

         }

    @Override
    public int getItemCount() {
        return employee_list.size();
    }
}
