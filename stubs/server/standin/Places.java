/*
 * Stand-in's places (see StandIn.java).
 */
package standin;

class Places {
	Places(StandIn standIn) {
	}
}
