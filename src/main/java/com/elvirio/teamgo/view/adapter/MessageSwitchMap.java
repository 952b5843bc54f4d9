/*
 * Declares an empty package-private final class with no members.
 */
package com.elvirio.teamgo.view.adapter;

final class MessageSwitchMap
{
}
