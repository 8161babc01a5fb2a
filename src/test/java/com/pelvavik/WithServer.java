/*
 * Base class that starts a StandInServer before each test and points Server.baseUrl at it, then
 * stops it and restores the default URL afterwards.
 */
package com.pelvavik;

import com.pelvavik.engine.Server;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Tests that run with the game-server stand-in on loopback; the app's server setting points at it.
 */
public abstract class WithServer {
	/**
	 * This is read once when the class loads, before any test sets its own URL.
	 */
	private static final String DEFAULT_URL = Server.baseUrl;
	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start(0);
		Server.baseUrl = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		// The URL is restored so that tests without this base class reach the default again.
		Server.baseUrl = DEFAULT_URL;
	}
}
