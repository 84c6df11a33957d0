/*
 * Holds one user record with every field as a string. A caller builds it with the empty
 * constructor and fills it through the setters, as RulesTest does for the employee picker with
 * only the id and name set.
 */
package com.example.wular.dataclass;

/**
 * Holds one employee (user) from the user list, all kept as strings.
 */
public class employeeData {
    String id;
    String device_token;
    String email;
    String name;
    String mobile;
    String userrole;
    String status;
    String profile_hash;

    /**
     * Every field stays null until its setter runs, and no setter checks or converts its value.
     */
    public employeeData() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserrole(String userrole) {
        this.userrole = userrole;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProfile_hash(String profile_hash) {
        this.profile_hash = profile_hash;
    }
}
