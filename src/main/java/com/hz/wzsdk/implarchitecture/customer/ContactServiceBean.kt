package com.hz.wzsdk.implarchitecture.customer

class ContactServiceBean
