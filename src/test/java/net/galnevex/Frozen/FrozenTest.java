/*
 * Boots the plugin inside the stub Server and drives it with console lines, reading System.out to
 * check what was said and whether events went through. Before each test, start() joins Staff with
 * the freeze and unfreeze permissions, Bob with none and Boss with the bypass one, and then has
 * Staff freeze Bob, so every test begins with Bob frozen. Each test passes its lines to run() and
 * then checks the printed messages with assertSaid() or the size of the plugin's frozen
 * collection.
 */
package net.galnevex.Frozen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class FrozenTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Frozen plugin;
    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server();
        plugin = (Frozen) server.plugin;
        run("join Staff freeze.freeze freeze.unfreeze", "join Bob", "join Boss freeze.bypass", "Staff /freeze Bob");
    }
    private void run(String... lines) {
        // Clearing the buffer first means each batch of lines is judged only on its own output,
        // not on the setup lines or an earlier batch.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
    }
    private void assertSaid(String... messages) {
        for (String message : messages) {
            assertTrue(message, out.toString().contains(message));
        }
    }
    @Test
    public void freezeAndSsFreezeAnOnlinePlayerOnce() {
        // Bob is already frozen from start, so none of these lines may add to the set. The
        // lowercase "bob" still finds him because the stub server lowercases names on lookup.
        run("/ss bob", "Staff /freeze", "Staff /freeze Nobody", "Staff /ss Boss", "Bob /freeze Staff");
        assertSaid("already frozen");
        assertEquals(1, plugin.frozen.size());
    }
    @Test
    public void unfreezeFreesAFrozenPlayerWithPermission() {
        run("Bob /unfreeze Bob");
        assertEquals(1, plugin.frozen.size());
        run("/unfreeze bob", "Staff /unfreeze Bob");
        assertSaid("isn't frozen");
        assertTrue(plugin.frozen.isEmpty());
    }
    @Test
    public void chatChecksItsArguments() {
        run("Bob /chat mute");
        // trim() drops the trailing newline from println, so the whole output must be exactly this
        // one line.
        assertEquals("[to Bob] /chat <mute|unmute|clear>", out.toString().trim());
        run("/chat mute", "Bob /chat", "Bob /chat mute now");
        assertSaid("only be used as a player", "You may use:", "only one argument");
    }
    @Test
    public void frozenPlayerCanNotBreakOrPlace() {
        run("Bob break", "Bob place", "Staff break");
        assertSaid("Bob break: cancelled", "Bob place: cancelled", "Staff break: went");
    }
    @Test
    public void hitsOnAndByAFrozenPlayerAreCancelled() {
        run("Staff hit Bob", "Bob hit Staff");
        assertSaid("Staff hit Bob: cancelled", "Bob hit Staff: cancelled");
    }
    @Test
    public void frozenPlayerStaysWhereHeStood() {
        run("Bob move 5 64 5 90 10", "Staff move 5 64 5 90 10");
        assertSaid("stands at 0.0 64.0 0.0 0.0 0.0", "stands at 5.0 64.0 5.0 90.0 10.0");
    }
}
