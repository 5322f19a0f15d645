// Stand-in for Forge's Event (not on any registry here): the base of every event.
package net.minecraftforge.eventbus.api;

/**
 * No cancel or result, unlike Forge's.
 */
public class Event {
}
