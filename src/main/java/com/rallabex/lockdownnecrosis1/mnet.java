package com.rallabex.lockdownnecrosis1;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

class mnet{
	/**
	 * The reply's body as text, or "no connection" when the fetch fails. Android forbids network
	 * access on the UI thread, so the fetch runs on a worker thread and is waited for.
	 */
	static String HttpGet(final String url,final int connectMs,final int readMs){
		FutureTask<String> fetch=new FutureTask<String>(new Callable<String>(){
			public String call() throws Exception{
				HttpURLConnection connection=(HttpURLConnection)new URL(url).openConnection();
				// Both are in milliseconds; 0 waits without limit.
				connection.setConnectTimeout(connectMs);
				connection.setReadTimeout(readMs);
				try(InputStream in=connection.getInputStream()){
					ByteArrayOutputStream body=new ByteArrayOutputStream();
					byte[] buffer=new byte[4096];
					for(int n;(n=in.read(buffer))>0;) body.write(buffer,0,n);
					// The body is decoded as UTF-8 whatever the reply says its charset is.
					return body.toString("UTF-8");
				}finally{
					connection.disconnect();
				}
			}
		});
		new Thread(fetch).start();
		try{
			// Blocks the calling thread until the fetch ends. Any failure, including an HTTP error
			// status, gives "no connection".
			return fetch.get();
		}catch(Exception e){
			return "no connection";
		}
	}
}
