/*
 * Holds three text views and one image view given at construction and returns each through its own
 * getter; with no setters, the references stay fixed afterwards.
 */
package com.zennolin.cleaner.antivirus;

import android.widget.ImageView;
import android.widget.TextView;

public class Scanning_UpdateModel {
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
	private ImageView img;
	
	public Scanning_UpdateModel(TextView tv1,TextView tv2,TextView tv3,ImageView img)
	{
		// Prints a trace line to standard output on every construction.
		System.out.println("<<<::waters inSideUpdateModel");
		this.tv1=tv1;
		this.tv2=tv2;
		this.tv3=tv3;
		this.img=img;
	}
	
	public TextView getTV1()
	{
		return tv1;
	}
	
	public TextView getTV2()
	{
		return tv2;
	}
	
	
	public TextView getTV3()
	{
		return tv3;
	}
	
	public ImageView getImg()
	{
		return img;
	}
	
}
