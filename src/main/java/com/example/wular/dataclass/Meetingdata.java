package com.example.wular.dataclass;

/**
 * Holds one meeting as the server sends it, all kept as strings; statusname is the status written
 * out ("Pending" or "Completed") for the search filter.
 */
public class Meetingdata {
    /**
     * Meeting fills this from the row's position in the reply, starting at "1", not from the
     * server.
     */
    String serialnumber;
    String id;
    String name;
    String phone;
    String address;
    String purpose;
    String add_date;
    String add_time;
    String status;
    /**
     * The status holder for the search filter: "Pending" for status "P", "Completed" for "C", and
     * null for any other code.
     */
    String statusname;

    public Meetingdata() {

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The phone, address and add_time fields have setters but no getters, so they are stored here
     * but never read back through this class.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }
}
