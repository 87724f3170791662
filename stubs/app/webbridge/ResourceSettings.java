// Stand-in for the insights vendor SDK's settings type, which no registry serves:
// talvira.bridge.TalviraWebBridge keeps a field of it that nothing sets or reads, so it has no members.
package app.webbridge;

public final class ResourceSettings {
}
