package com.sylabex.party.dailyreward
