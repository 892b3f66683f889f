/*
 * Runnable carrying one Object through setValue and getValue. run is empty, so only a subclass
 * overriding run, or an outside reader, uses the value.
 */
package com.rentevo.cardguardians.GvCircleConnector;

public class CustomRunnable implements Runnable {

	private Object _value = null;
	
	public CustomRunnable()
	{
		setValue(null);
	}
	
	public CustomRunnable(Object myValue)
	{
		setValue(myValue);
	}

	@Override
	public void run() {

	}
	
	public void setValue(Object myValue)
	{
		_value = myValue;
	}
	
	public Object getValue()
	{
		return _value;
	}

}
