/*
 * Carries the profile fields to change; gender is a boxed Integer so it can be null.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseModelS;

import java.util.List;

public class ProfileUpdateModel extends BaseModelS {

    public String head;
    public String name;
    public Integer gender;
    public String countryCode;
    public String birthday;
    public String note;
    public List<String> coverList;
}
