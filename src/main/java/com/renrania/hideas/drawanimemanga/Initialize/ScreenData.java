/*
 * Plain data holder for one screen record, with getters and setters and no validation. It has five
 * int fields IDS1 to IDS5, six strings (NameShort, Title, Desciption, Image, Content, FilePath)
 * and a float Position. Unset ints read as 0 and unset strings as null. CustomArrayAdapter shows
 * Title, Desciption, Position and Image, and ScreenViewImage loads Image as an asset.
 */
package com.renrania.hideas.drawanimemanga.Initialize;

public class ScreenData {
	private int IDS1;
	public int getIDS1() {
		return IDS1;
	}
	public void setIDS1(int iDS1) {
		IDS1 = iDS1;
	}
	private String NameShort;
	public String getNameShort() {
		return NameShort;
	}
	public void setNameShort(String nameShort) {
		NameShort = nameShort;
	}
	private int IDS2;
	private int IDS3;
	private int IDS4;
	private int IDS5;
	private String Title;
	private String Desciption;
	/**
	 * Asset file name, trimmed before opening by both the adapter and ScreenViewImage.
	 */
	private String Image;
	private String Content;
	private String FilePath;
	
	/**
	 * Shown as the RatingBar value in CustomArrayAdapter, so it is a star count rather than a list
	 * index.
	 */
	private float Position;
	public int getIDS2() {
		return IDS2;
	}
	public void setIDS2(int iDS2) {
		IDS2 = iDS2;
	}
	public int getIDS3() {
		return IDS3;
	}
	public void setIDS3(int iDS3) {
		IDS3 = iDS3;
	}
	public int getIDS4() {
		return IDS4;
	}
	public void setIDS4(int iDS4) {
		IDS4 = iDS4;
	}
	
	public int getIDS5() {
		return IDS5;
	}
	public void setIDS5(int iDS5) {
		IDS5 = iDS5;
	}
	
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	public String getDesciption() {
		return Desciption;
	}
	public void setDesciption(String desciption) {
		Desciption = desciption;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getFilePath() {
		return FilePath;
	}
	public void setFilePath(String filePath) {
		FilePath = filePath;
	}
	public float getPosition() {
		return Position;
	}
	public void setPosition(float position) {
		Position = position;
	}
	
}
