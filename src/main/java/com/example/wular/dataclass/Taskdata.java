/*
 * A plain holder that is filled field by field through setters. Only the serial number, id, cname,
 * subject, deadline, status and emp_name can be read back through getters; every other field has a
 * setter alone, so it is stored but never read through this class. Each field stays null until its
 * setter runs.
 */
package com.example.wular.dataclass;

/**
 * Holds one task (case) as the server sends it, all kept as strings; the serial number is its
 * place in the list.
 */
public class Taskdata {
    /**
     * The serial number is a string, so a value such as "10" sorts before "9" if it is ever
     * compared as text.
     */
    String serialnumber;
    String id;
    String orderid;
    String priority;
    String type;
    String cname;
    String mobile;
    String email;
    String whatsapp;
    String subject;
    String deadline;
    String state;
    String scope;
    String emp_id;
    String add_date;
    String assign_date;
    String status;
    String smsstatus;
    String emp_name;

    public Taskdata() {

    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * orderid, priority, type, mobile, email, whatsapp, state, scope, emp_id, add_date,
     * assign_date and smsstatus are setter-only fields.
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setAssign_date(String assign_date) {
        this.assign_date = assign_date;
    }

    /**
     * status is returned exactly as it was set, as a raw string with no mapping to a display name.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSmsstatus(String smsstatus) {
        this.smsstatus = smsstatus;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }
}
