package com.rallabex.lockdownnecrosis1;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the advert server, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers GET /ads/ads.txt with the text of a file. The game's fetch keeps its URL and reaches
 * this server through the JVM's http.proxyHost and http.proxyPort.
 */
class AdServer{
	static HttpServer bb_server;

	// Serves the file and points the JVM's HTTP proxy at it.
	static void start(final File ads) throws IOException{
		stop();
		bb_server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		bb_server.createContext("/ads/ads.txt",exchange->{
			byte[] body=Files.readAllBytes(ads.toPath());
			exchange.sendResponseHeaders(200,body.length==0 ? -1 : body.length);
			try(OutputStream out=exchange.getResponseBody()){
				out.write(body);
			}
		});
		bb_server.start();
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(bb_server.getAddress().getPort()));
	}

	// With no server, the proxy still points here, where nothing answers.
	static void stop(){
		if(bb_server!=null) bb_server.stop(0);
		bb_server=null;
	}
}
