/*
 * Holds one employee's report figures: name, pending count and the totals of assigned, ready and
 * completed cases. All of them are Strings with plain getters and setters.
 */
package com.example.wular.dataclass;

public class ReportData {
    /**
     * The counts are Strings, so callers must parse them before doing any arithmetic.
     */
    String emp_name;
    String pending;
    String total_assign_cases;
    String total_ready_cases;
    String total_complete_cases;

    /**
     * Every field stays null until its setter is called.
     */
    public ReportData() {

    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getTotal_assign_cases() {
        return total_assign_cases;
    }

    public void setTotal_assign_cases(String total_assign_cases) {
        this.total_assign_cases = total_assign_cases;
    }

    public String getTotal_ready_cases() {
        return total_ready_cases;
    }

    public void setTotal_ready_cases(String total_ready_cases) {
        this.total_ready_cases = total_ready_cases;
    }

    public String getTotal_complete_cases() {
        return total_complete_cases;
    }

    public void setTotal_complete_cases(String total_complete_cases) {
        this.total_complete_cases = total_complete_cases;
    }
}
