package com.galnotec.live.room.chat;

import com.galnotec.live.app.TestWboApplication;

import org.junit.After;
import org.junit.BeforeClass;

import standin.StandInServer;

/**
 * Base of the test classes whose rooms play the card game (once a test moved the game clock): the seats' dolls pulse
 * in a view animation that restarts itself, so frames follow the clock only, from the app's creation on; and no game
 * message of the server may reach a test's room while the next test (or a run again after a failure) is set up.
 */
public abstract class InGameRooms {
    @BeforeClass
    public static void server() {
        TestWboApplication.framesFollowTheClock = true;
        StandInServer.startForTests();
    }

    @After
    public void leaveTheRooms() {
        StandInServer.closeChats();
    }
}
