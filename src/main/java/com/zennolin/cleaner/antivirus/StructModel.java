/*
 * Pairs a byte array with an int; the array is stored and returned by reference, never copied.
 */
package com.zennolin.cleaner.antivirus;

public class StructModel
{
	byte [] s;
	int vid;
	public StructModel(byte[] data, int vid)
	{
		super();
		this.s = data;
		this.vid = vid;
	}
	
	public void setS(byte[] data)
	{
		this.s = data;
	}
	
	public void setVid(int vid)
	{
		this.vid = vid;
	}
	
	public byte[] getS()
	{
		return s;
	}
	
	public int getVid()
	{
		return vid;
	}

}
