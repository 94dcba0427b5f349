/*
 * A channel reply under the name that call handlers receive.
 */
package unnamed;

public interface ChannelResult extends ChannelReply {
}
