/*
 * Empty class with no members, used as the segment result payload type.
 */
package com.hz.wzsdk.ad.entity

class SegmentBean
