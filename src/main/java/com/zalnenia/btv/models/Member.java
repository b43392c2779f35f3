/*
 * Plain mutable holder for one member's details, with a getter and setter for each field and no
 * checks on the values. Six fields are strings and one is an int, and any caller can set or
 * replace any of them at any time.
 */
package com.zalnenia.btv.models;

public class Member {
	private String memberName;
    private String memberId;
    private String memberDistrict;
    private String memberEmail;
    private String memberMobileNo;
    private String memberBloodGroup; 
    /**
     * This is the only non-string field, so it reads as 0 until setMemberImage is called, while
     * the string fields read as null.
     */
    private int memberImage;
    
	/**
	 * The accessors just return or overwrite the field, so a member built in steps may have some
	 * fields still unset.
	 */
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberDistrict() {
		return memberDistrict;
	}
	public void setMemberDistrict(String memberDistrict) {
		this.memberDistrict = memberDistrict;
	}
	public String getMemberEmail() {
		return memberEmail;
	}
	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}
	public String getMemberMobileNo() {
		return memberMobileNo;
	}
	public void setMemberMobileNo(String memberMobileNo) {
		this.memberMobileNo = memberMobileNo;
	}
	public String getMemberBloodGroup() {
		return memberBloodGroup;
	}
	public void setMemberBloodGroup(String memberBloodGroup) {
		this.memberBloodGroup = memberBloodGroup;
	}
	public int getMemberImage() {
		return memberImage;
	}
	public void setMemberImage(int memberImage) {
		this.memberImage = memberImage;
	}
	

}
