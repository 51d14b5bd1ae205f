/*
 * Stand-in's EDI service (see StandIn.java).
 */
package standin;

class Edi {
	Edi(StandIn standIn) {
	}
}
