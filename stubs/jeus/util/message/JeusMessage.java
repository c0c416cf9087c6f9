// Stands in for the JEUS server's jeus.util.message.JeusMessage, which cannot be had outside JEUS.
package jeus.util.message;

/**
 * The base class of message bundles.
 */
public abstract class JeusMessage {
}
