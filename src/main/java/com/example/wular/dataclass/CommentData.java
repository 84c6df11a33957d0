/*
 * A plain holder that is filled through setters and read through getters; each field stays null
 * until its setter runs.
 */
package com.example.wular.dataclass;

/**
 * Holds one comment on a task, all kept as strings.
 */
public class CommentData {
    String id;
    String emp_id;
    String comment;
    /**
     * case_id can be set but has no getter, so it is never read back through this class.
     */
    String case_id;
    String date;
    String emp_name;

    public CommentData() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }
}
